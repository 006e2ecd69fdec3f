/*
 * Undoes one registration: cancel() takes the callback out of the dispatcher's b and clears c if
 * it holds that callback, unlinks itself from the callback's cancellables, then runs and clears
 * the callback's enabledChangedCallback.
 */
package unnamed

import kotlin.jvm.functions.Function0

class OnBackPressedCancellable(
    val dispatcher: androidx.activity.b,
    val onBackPressedCallback: Action
) : Cancellable {
    override fun cancel() {
        val d = dispatcher
        d.b.remove(onBackPressedCallback)
        if (d.c == onBackPressedCallback) {
            d.c = null
        }
        onBackPressedCallback.cancellables.remove(this)
        val enabledChangedCallback = onBackPressedCallback.enabledChangedCallback
        if (enabledChangedCallback != null) {
            (enabledChangedCallback as Function0<*>).invoke()
        }
        onBackPressedCallback.enabledChangedCallback = null
    }
}
