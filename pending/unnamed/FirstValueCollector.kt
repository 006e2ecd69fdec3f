@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

// Stores the first emitted value and aborts the collected flow.
class FirstValueCollector(@JvmField val result: Ref.ObjectRef<Any?>) : ValueCollector {
    override suspend fun emit(value: Any?) {
        result.element = value
        // Throwing ends collection right after the first value is stored.
        throw AbortFlowException(this)
    }
}
