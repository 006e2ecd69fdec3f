package unnamed

import android.content.Intent
import android.view.View
import com.lanredor.arktrader.view.TradeBookReportsDetailActivity

/**
 * The entries of the reports menu: kind 0 opens the login history report, kind 1 the trade book.
 * The login report screen (LoginReportsDetailActivity) is started by name.
 */
class ReportsClickListener(val fragment: ReportsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val intent = if (kind == 0) {
            Intent().setClassName(context, "com.lanredor.arktrader.view.LoginReportsDetailActivity")
        } else {
            Intent(context, TradeBookReportsDetailActivity::class.java)
        }
        fragment.startActivity(intent)
    }
}
