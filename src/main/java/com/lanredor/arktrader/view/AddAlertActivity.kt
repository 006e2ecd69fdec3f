package com.lanredor.arktrader.view

import android.widget.EditText
import java.math.BigDecimal

/**
 * Adds or edits a price alert for a symbol (extras "SymbolId" and "AlertActionType"). Its plus
 * buttons step the price field up (ClickDispatcher kind 0).
 */
class AddAlertActivity : BaseActivity() {

    /** Steps the field by one unit, up when increase is true; an empty field starts at 0. */
    fun stepValue(field: EditText, increase: Boolean) {
        val current = field.text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        val next = if (increase) current.add(BigDecimal.ONE) else current.subtract(BigDecimal.ONE)
        field.setText(next.max(BigDecimal.ZERO).toPlainString())
    }
}
