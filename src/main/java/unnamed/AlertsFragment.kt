package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.AlertType
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.DeletePriceAlertResponse
import com.lanredor.arktrader.data.model.response.GetPriceAlertsResponse
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The alerts screen (ObjectFactory): the user's price alerts (getPriceAlerts, loaded again on
 * every resume), newest first, in a list (RequestListAdapter kind 0) that the search box filters
 * by symbol name (ListFilter); no alert shows the empty row. A tapped alert's pop-up
 * (RecyclerClickListener kind 2, AlertActionListener) asks it to edit the alert (AddAlertActivity)
 * or delete it; a deletion is confirmed first in a dialog whose positive button
 * (DialogClickListener2 type 0) calls [onConfirmed]. The request's message comes back through
 * ListenerHub kind 7.
 */
class AlertsFragment : BaseFragment() {
    /** The alert picked in the pop-up. */
    var selectedAlert: Alert? = null

    lateinit var mAdapter: RequestListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { setToolbarTitle(it.getString(R.string.alerts)) }
        getToolbarTitleView()?.text = getString(R.string.alerts)
        val view = inflater.inflate(R.layout.alerts_fragment, container, false)
        mAdapter = RequestListAdapter(0)
        mAdapter.items = ArrayList<Alert>()
        mAdapter.filteredItems = mAdapter.items
        mAdapter.query = ""
        mAdapter.source = this
        view.findViewById<RecyclerView>(R.id.rv_alerts)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        view.findViewById<SearchView>(R.id.search_alerts)!!.setOnQueryTextListener(object : QueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                mAdapter.query = newText ?: ""
                mAdapter.filter.filter(mAdapter.query)
                return false
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        loadAlerts()
    }

    override fun getScreenId(): Long = MainActivity.ALERTS_ITEM

    /** Loads the user's alerts into the list, filtered by the search text. */
    fun loadAlerts() {
        AppUtils.getMainActivity().showLoading()
        ApiService.api.getPriceAlerts(AppContext.instance.userId).enqueue(object : Callback<GetPriceAlertsResponse> {
            override fun onResponse(call: Call<GetPriceAlertsResponse>, response: Response<GetPriceAlertsResponse>) {
                if (response.code() == 200 || response.code() == 201) {
                    AppUtils.getMainActivity().hideLoading()
                    showAlerts(response.body()?.data ?: emptyList())
                } else {
                    AppContext.instance.handleErrorBody(response.errorBody()?.string(), ListenerHub(this@AlertsFragment, 7))
                }
            }

            override fun onFailure(call: Call<GetPriceAlertsResponse>, t: Throwable) = ListenerHub(this@AlertsFragment, 7).onError(t)
        })
    }

    /** The alerts newest first, or the empty row when there are none; the search text still applies. */
    fun showAlerts(alerts: List<Alert>) {
        if (!::mAdapter.isInitialized) return
        val rows = if (alerts.isEmpty()) listOf(Alert(itemType = AlertType.TYPE_EMPTY)) else alerts.sortedByDescending { it.id }
        mAdapter.items = ArrayList(rows)
        mAdapter.filteredItems = mAdapter.items
        if (mAdapter.query.isNotEmpty() && alerts.isNotEmpty()) mAdapter.filter.filter(mAdapter.query)
        else mAdapter.notifyDataSetChanged()
    }

    /** Opens the alert in AddAlertActivity to be edited (AlertActionType 1). */
    fun updateAlert(alert: Alert) {
        selectedAlert = alert
        val intent = Intent(activity, AddAlertActivity::class.java)
        intent.putExtra("SymbolId", alert.currency.id)
        intent.putExtra("AlertActionType", 1)
        intent.putExtra("AlertId", alert.id)
        intent.putExtra("SymbolType", alert.symbolType)
        intent.putExtra("AlertConditionType", alert.alertConditionType)
        intent.putExtra("Price", alert.price)
        intent.putExtra("Enable", alert.enable)
        startActivity(intent)
    }

    fun deleteAlert(alert: Alert) {
        selectedAlert = alert
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_alert_confirm, alert.currency.name))
            .setPositiveButton(android.R.string.ok, DialogClickListener2(this, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The deletion was confirmed: the picked alert is deleted and the list loads again. */
    fun onConfirmed() {
        val alert = selectedAlert ?: return
        selectedAlert = null
        val listener = ListenerHub(this, 7)
        AppUtils.getMainActivity().showLoading()
        ApiService.api.deletePriceAlert(DataModel.DeletePriceAlertForm(listOf(alert.id))).enqueue(object : Callback<DeletePriceAlertResponse> {
            override fun onResponse(call: Call<DeletePriceAlertResponse>, response: Response<DeletePriceAlertResponse>) {
                if (response.code() == 200 || response.code() == 201) {
                    listener.onMessage("")
                    loadAlerts()
                } else {
                    AppContext.instance.handleErrorBody(response.errorBody()?.string(), listener)
                }
            }

            override fun onFailure(call: Call<DeletePriceAlertResponse>, t: Throwable) = listener.onError(t)
        })
    }
}
