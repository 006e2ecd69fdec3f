package unnamed

import android.content.Intent
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.fragment.ChartFragment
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
                // ObjectFactory kind 20 is the chart screen
                val main = AppUtils.getMainActivity()
                main.switchFragment(20)
                (main.currentFragment as? ChartFragment)?.loadSymbol(script.id)
            }
        }
    }
}
