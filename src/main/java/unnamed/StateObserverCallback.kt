package unnamed

import android.view.View
import com.lanredor.arktrader.view.BaseActivity

/**
 * Reacts to CashRequestFragment's view-model values (through ObserverAdapter): kind 0 gets the
 * loading state and shows or hides the progress bar, kind 1 gets an error text and shows it when
 * it is not empty.
 */
class StateObserverCallback(@JvmField val fragment: CashRequestFragment, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> {
                val message = value as String?
                if (!message.isNullOrEmpty()) {
                    (fragment.activity as? BaseActivity)?.showMessage(message)
                }
            }
        }
        return Unit
    }
}
