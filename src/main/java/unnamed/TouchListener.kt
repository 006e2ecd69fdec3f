package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lanredor.arktrader.view.fragment.ChartFragment
import java.math.BigDecimal

/**
 * The + (kind 0) and - (kind 1) buttons of the chart's one-click panel: each press steps the amount
 * by the symbol's minimum deal amount, up to its maximum or down to its minimum.
 */
class TouchListener(private val fragment: ChartFragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val policy = fragment.currencyPolicy ?: return false
        val amountEdit = fragment.binding.etAmount
        val text = amountEdit.text.toString()
        if (text.isEmpty()) return false
        val step = BigDecimal.valueOf(policy.minimumAmountPerDeal)
        val current = BigDecimal(text.replace(",", ""))
        if (kind == 0) {
            val next = current.add(step)
            if (next.toDouble() <= policy.maximumAmountPerDeal) amountEdit.setText(next.toPlainString())
        } else {
            val next = current.subtract(step)
            if (next.toDouble() >= policy.minimumAmountPerDeal) amountEdit.setText(next.toPlainString())
        }
        return false
    }
}
