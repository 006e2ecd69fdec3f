package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanredor.arktrader.view.ServerListActivity

/** Pull to refresh (kind 24: ServerListActivity loads the company list again). */
class RefreshHandler(val activity: ServerListActivity, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        ServerRepository.getInstance().fetchMinifiedCompanies(AppComponent(activity, 1), true)
    }
}
