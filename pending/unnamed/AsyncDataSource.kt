/*
 * Declares a source that hands out a coroutine block and runs a two-argument function with an
 * optional continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2

interface AsyncDataSource {
    fun getData(): CoroutineBlock

    fun execute(block: Function2<*, *, *>, continuation: ContinuationImpl?): Any?
}
