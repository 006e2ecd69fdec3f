package unnamed

import android.widget.EditText
import androidx.lifecycle.ViewModel
import java.math.BigDecimal

/**
 * Steps the amount typed in a field, for the auto-repeating + and - buttons. The limit is checked
 * before the step, so the result can pass it by up to one step; an empty field is left empty.
 */
class AmountViewModel : ViewModel() {

    /** Adds [step] while the amount is below [limit]. */
    fun increaseValue(amountEdit: EditText, step: Double, limit: Double) {
        val text = amountEdit.text.toString()
        if (text.isEmpty()) return
        if (NumberParser.parseAmount(text) < limit) {
            amountEdit.setText(BigDecimal(text.replace(",", "")).add(BigDecimal.valueOf(step)).toPlainString())
        }
    }

    /** Takes [step] off while the amount is above [limit]. */
    fun decreaseValue(amountEdit: EditText, step: Double, limit: Double) {
        val text = amountEdit.text.toString()
        if (text.isEmpty()) return
        if (NumberParser.parseAmount(text) > limit) {
            amountEdit.setText(BigDecimal(text.replace(",", "")).subtract(BigDecimal.valueOf(step)).toPlainString())
        }
    }
}
