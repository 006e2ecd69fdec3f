/*
 * Inflates summary_fragment as a bare LinearLayout and fills it with one TextView per figure. show
 * runs once straight away with MarginCalculator's current standing, then again on every
 * standingHolder change. Each run clears and rebuilds all rows, so the rows' number and order
 * follow only the figures list in show.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.FinancialStanding
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

/**
 * The account summary (ObjectFactory kind 25, the bottom navigation's Summary): the account's
 * financial standing, a row per figure, shown again whenever it changes (MarginCalculator's
 * standingHolder: the gateway's answer and the account feed's transactions).
 */
class PortfolioFragment : BaseFragment() {
    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = inflater.inflate(R.layout.summary_fragment, container, false) as LinearLayout
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and rows is not
        // written after its view is gone.
        MarginCalculator.standingHolder.observe(viewLifecycleOwner) { show(it) }
        // Fills the screen right away instead of waiting for the holder's next change.
        show(MarginCalculator.currentStanding)
        return rows
    }

    private fun show(standing: FinancialStanding) {
        val money = AppContext.instance
        // Money figures go through formatMoney; the margin level is shown with two decimals in the
        // US locale and a percent sign, e.g. 152.456 becomes "152.46%".
        val figures = listOf(
            R.string.summary_balance to money.formatMoney(standing.balance),
            R.string.summary_credit to money.formatMoney(standing.credit),
            R.string.summary_equity to money.formatMoney(standing.equity),
            R.string.summary_profit to money.formatMoney(standing.currentPL),
            R.string.summary_margin to money.formatMoney(standing.usedMargin),
            R.string.summary_free_margin to money.formatMoney(standing.freeMargin),
            R.string.summary_margin_level to String.format(java.util.Locale.US, "%.2f%%", standing.marginLevel),
        )
        // Dropping the old rows first keeps repeated updates from stacking duplicate lines.
        rows.removeAllViews()
        for ((label, value) in figures) {
            rows.addView(TextView(requireContext()).apply { text = "${getString(label)}: $value" })
        }
    }
}
