/*
 * Holds what one coroutine call needs: its body cast to SuspendLambda, a call scope, a result
 * consumer and the caller's context set.
 */
package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class CoroutineCallContext(
    bodyCallback: Function2<*, *, *>,
    val scope: CallScope,
    val consumer: ResultConsumer,
    val callerContext: ContextSet
) : CoroutineCall() {
    @JvmField
    val suspendLambda: SuspendLambda = (bodyCallback as SuspendLambda)
}
