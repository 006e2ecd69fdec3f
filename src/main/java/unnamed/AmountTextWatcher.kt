package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * A field of the profit calculator (kind 0 the trade size, 1 the close price, 2 the open price):
 * each change of its text works the total out again.
 */
class AmountTextWatcher(private val screen: CurrencyPairScreen, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        screen.updateTotal()
    }
}
