/*
 * Repeats an increment or decrement of a numeric EditText on each tick of a CountDownTimer, for
 * one of three owner kinds chosen by variant. A tick may shrink the shared delay in delayRef
 * tenfold and restart the timer, so callers holding the same LongRef see the shorter delay, and
 * onFinish restores it to 100. Variants 0 and 1 delegate to the owning fragment's viewModel, while
 * variant 2 edits the text itself with BigDecimal arithmetic bounded by retVal.
 */
package unnamed

import android.icu.math.BigDecimal
import android.os.CountDownTimer
import android.widget.EditText
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.view.DoTradeActivity
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.LongRef

/**
 * Long.MAX_VALUE as the total keeps the timer running until it is cancelled; the tick interval is
 * read from delayRef once, when the timer is built.
 */
class AutoRepeatTimer private constructor(private val variant: Int, private val delayRef: LongRef, private val op: String, private val owner: Any, private val amountEdit: EditText, private val step: Double, private val retVal: Double) : CountDownTimer(Long.MAX_VALUE, delayRef.element) {

    /**
     * Each public constructor fixes variant to match the type onTick later casts owner to: 0 for
     * the margin fragment, 1 for the profit fragment, 2 for the trade activity.
     */
    constructor(delayRef: LongRef, op: String, mf: MarginCalculatorFragment, amountEdit: EditText, step: Double, retVal: Double) : this(0, delayRef, op, mf, amountEdit, step, retVal)

    constructor(delayRef: LongRef, op: String, mf: CalculateProfitFragment, amountEdit: EditText, step: Double, retVal: Double) : this(1, delayRef, op, mf, amountEdit, step, retVal)

    constructor(delayRef: LongRef, mActivity: DoTradeActivity, amountEdit: EditText, op: String, step: Double, retVal: Double) : this(2, delayRef, op, mActivity, amountEdit, step, retVal)

    override fun onTick(millisUntilFinished: Long) {
        when (variant) {
            0 -> {
                // The expression is the seconds part of the remaining time, total seconds modulo
                // 60; for example 125000 ms gives 125 - 120 = 5, which is at most 52, while values
                // 53 to 59 skip acceleration.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) <= 52) {   //Accelerate the update
                    if (delayRef.element > 1) {
                        // Integer division takes 100 to 10 and then to 1, and stops there because
                        // 1 is not greater than 1.
                        delayRef.element = delayRef.element / 10
                        this.start()
                    }
                }
                val mf = owner as MarginCalculatorFragment
                when (op) {
                    "+" -> mf.viewModel.increaseValue(amountEdit, step, retVal)
                    else -> mf.viewModel.decreaseValue(amountEdit, step, retVal)
                }
            }
            1 -> {
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) <= 52) {   //Accelerate the update
                    if (delayRef.element > 1) {
                        delayRef.element = delayRef.element / 10
                        this.start()
                    }
                }
                val mf = owner as CalculateProfitFragment
                when (op) {
                    "+" -> mf.viewModel.increaseValue(amountEdit, step, retVal)
                    else -> mf.viewModel.decreaseValue(amountEdit, step, retVal)
                }
            }
            else -> {
                val mActivity = owner as DoTradeActivity
                mActivity.setFieldActive(amountEdit, true)

                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) <= 52) {   //Accelerate the update
                    if (delayRef.element > 1) {
                        delayRef.element = delayRef.element / 10
                        this.start()
                    }
                }
                when (op) {
                    "+" -> {
                        mActivity.onValueChanging()
                        val strbigVal = amountEdit.text.toString()
                        if (strbigVal.isNotEmpty()) {
                            val actualVal = NumberParser.parseAmount(strbigVal)
                            // The text is raised only while its parsed value is below retVal, and
                            // the check comes before adding, so 9.8 with step 0.5 and retVal 10
                            // becomes 10.3.
                            if (actualVal < retVal) {
                                // Arithmetic starts from the raw text rather than the parsed
                                // double; for example "1.5" plus step 0.5 gives 2.0 before
                                // formatting.
                                val tmpA = BigDecimal(strbigVal)
                                val tmpB = BigDecimal(this.step)
                                val tmpDec = tmpA.add(tmpB)
                                var prevVal = tmpDec.toString()
                                amountEdit.setText(AppContext.numberFormatter().formatValue(prevVal, null))
                            }
                        }
                    }
                    else -> {
                        mActivity.onValueChanging()
                        val strbigVal = amountEdit.text.toString()
                        if (strbigVal.isNotEmpty()) {
                            val actualVal = NumberParser.parseAmount(strbigVal)
                            // Mirrors the increase branch: the value is lowered only while it
                            // parses above retVal.
                            if (actualVal > retVal) {
                                val tmpA = BigDecimal(strbigVal)
                                val tmpB = BigDecimal(this.step)
                                val tmpDec = tmpA.subtract(tmpB)
                                var nextVal = tmpDec.toString()
                                amountEdit.setText(AppContext.numberFormatter().formatValue(nextVal, null))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFinish() {
        delayRef.element = 100
    }
}
