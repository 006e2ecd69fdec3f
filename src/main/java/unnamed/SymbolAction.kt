package unnamed

import android.content.Intent
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.fragment.DealsFragment

/** Options of a position's menu on its symbol: kind 0 opens the order ticket, 1 the symbol's chart. */
class SymbolAction(
    @JvmField val fragment: DealsFragment,
    @JvmField val script: Symbol,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.activity, DoTradeActivity::class.java)
                intent.putExtra("SymbolId", script.id)
                intent.putExtra("SymbolName", script.name)
                fragment.startActivity(intent)
            }
            else -> {
                // The chart page opens on the chosen symbol; ObjectFactory kind 20 is the chart screen
                ChartRequests.setSymbolName(script.name)
                AppUtils.getMainActivity().switchFragment(20)
            }
        }
    }
}
