package unnamed

import android.os.CountDownTimer
import android.widget.EditText
import java.math.BigDecimal
import kotlin.jvm.internal.Ref.LongRef

/**
 * Steps a price field of the profit calculator while its + or - button is held
 * (PriceRepeatTouchListener): each tick moves the price by one point of the selected symbol
 * (10^-decimalDigits) up ("+") or down, as long as it stays within [limit]. The first tick comes
 * after [delayRef] ms, and the ticks speed up (delay / 10) after about three seconds, as the
 * amount steppers do (AutoRepeatTimer). An empty or unparsable field is left as it is.
 */
class PriceAdjustStepper(
    private val delayRef: LongRef,
    private val direction: String,
    private val screen: CurrencyPairScreen,
    private val field: EditText,
    private val limit: Double
) : CountDownTimer(Long.MAX_VALUE, (delayRef.element / 10).coerceAtLeast(1)) {

    private var ticks = 0
    private var subTicks = 0
    private var lastLeft = 0L
    private val interval = (delayRef.element / 10).coerceAtLeast(1)

    override fun onTick(millisUntilFinished: Long) {
        // A new press restarts the countdown, so the time left rises again; its first tick steps at once
        if (millisUntilFinished >= lastLeft) subTicks = 0
        lastLeft = millisUntilFinished
        if (subTicks != 0 && subTicks++ * interval < delayRef.element) return
        subTicks = 1
        if (++ticks == 30 && delayRef.element > 1) {
            delayRef.element = delayRef.element / 10
        }
        val symbol = screen.symbols.getOrNull(screen.selectedSymbolIndex) ?: return
        val price = field.text.toString().replace(",", "").toBigDecimalOrNull() ?: return
        val point = BigDecimal.ONE.movePointLeft(symbol.decimalDigits)
        val next = if (direction == "+") price.add(point) else price.subtract(point)
        if (if (direction == "+") next.toDouble() <= limit else next.toDouble() >= limit && next.signum() > 0) {
            field.setText(next.setScale(symbol.decimalDigits, java.math.RoundingMode.HALF_UP).toPlainString())
        }
    }

    override fun onFinish() = Unit
}
