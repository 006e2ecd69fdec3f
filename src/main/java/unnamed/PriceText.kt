package unnamed

import android.widget.TextView

/** Shows a price as plain digits, without thousands separators. */
fun TextView.setAmountWithoutComma(amount: String, decimalDigits: Int) {
    text = amount.replace(",", "")
}
