package unnamed

import android.view.View
import com.lanredor.arktrader.view.ServerListActivity

/**
 * Told when a company list load started by a screen ends (kind 1: ServerListActivity): the
 * progress and refresh indicators stop, the list is shown again and an error message, if any,
 * is shown.
 */
class AppComponent(val activity: ServerListActivity, val kind: Int) : ErrorMessageListener {
    override fun showMessage(message: String) {
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.swipeRefresh.isRefreshing = false
        // With no search the full list is shown again; a search of 3 or more characters is rerun.
        activity.filterServers()
        if (message.isNotEmpty()) {
            activity.showMessage(message)
        }
    }
}
