package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.response.LoginReportData
import com.osensetrader.osensetrader.R

/**
 * The rows of the login history report (LoginReportsDetailActivity): one LoginReportData each,
 * showing when the session began, when it ended (or, for a refused log-in, why), and the device
 * and address it came from. Lists are compared by the given callback (LoginTradeDiffCallback 0).
 */
class LoginHistoryAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, LoginHistoryAdapter.RowHolder>(diffCallback) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loginDate: TextView = view.requireViewById(R.id.tv_login_date)
        val logoutDate: TextView = view.requireViewById(R.id.tv_logout_date)
        val device: TextView = view.requireViewById(R.id.tv_login_device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_login_report, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = getItem(position) as LoginReportData
        val context = holder.itemView.context
        // A refused log-in (isSuccess false) shows its reason where a session shows its end; a
        // session still open has no log-out date and leaves that line empty.
        holder.loginDate.text = context.getString(
            if (row.isSuccess == false) R.string.login_report_failed else R.string.login_report_login, row.loginDate.orEmpty()
        )
        holder.logoutDate.text = when {
            row.isSuccess == false -> row.reason.orEmpty()
            row.logoutDate.isNullOrEmpty() -> ""
            else -> context.getString(R.string.login_report_logout, row.logoutDate)
        }
        holder.device.text = context.getString(R.string.login_report_device, row.deviceType.orEmpty(), row.userIP.orEmpty()).trim()
    }
}
