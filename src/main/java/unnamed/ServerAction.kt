package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import com.lanredor.arktrader.data.model.response.GetDepositRequestResponse
import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

/**
 * The deposit requests page (ObjectFactory kind 13): the account's deposit requests
 * (DepositRequestApi.requests) in a RequestListAdapter (kind 3), on the cash request page's
 * layout. Each time it shows, the banks and then the requests are loaded again (ListenerHub's
 * deposit-request kind refills the list and calls onMessage). "New" opens an empty
 * AddDepositRequestActivity, a tap on a pending row opens its options (select: update or
 * delete), and delete asks to confirm (DialogClickListener2 kind 5) before deleting the checked
 * ones.
 */
class ServerAction : BaseFragment(), ApiCallback2 {

    lateinit var adapter: RequestListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = requestListAdapter(3, DepositRequestApi.requests, this)
        return requestListPage(inflater, container, R.string.deposit_request, adapter, AddDepositRequestActivity::class.java, {
            val all = DepositRequestApi.requests.any { !it.isChecked }
            DepositRequestApi.requests.forEach { it.isChecked = all }
            onMessage("")
        }, ::confirmDelete)
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /** Loads the banks and then the requests (each time the page comes to the front). */
    @Suppress("UNCHECKED_CAST")
    fun load() {
        BranchRepository.loadBanks {
            ApiService.api.getDepositRequests(AppContext.getInstance().userId).enqueue(ListenerHub(this, 26) as retrofit2.Callback<GetDepositRequestResponse>)
        }
    }

    /** The requests are loaded: the list shows them again. */
    override fun onMessage(message: String) {
        if (!isAdded) return
        adapter.items = ArrayList<Any?>(DepositRequestApi.requests)
        adapter.filteredItems = adapter.items
        adapter.notifyDataSetChanged()
    }

    override fun onError(t: Throwable) {
        AppContext.getInstance().handleError(t, null)
    }

    /**
     * Opens the options of the deposit request at position (RequestOptionsDialog: update or
     * delete) when it is still pending; otherwise nothing.
     */
    fun select(position: Int) {
        val request = adapter.filteredItems[position] as DepositRequest
        if (request.status != 1) return
        RequestOptionsDialog(this, request).show()
    }

    /** Asks to confirm deleting the checked requests; with none checked nothing is asked. */
    fun confirmDelete() = confirmRequestsDelete(DepositRequestApi.requests.filter { it.isChecked }.map { it.requestId }, 5)

    /** Deletes the checked deposit requests (all ids in one request). */
    fun onConfirmed() {
        deleteRequests(DepositRequestApi.requests.filter { it.isChecked }.map { it.requestId })
    }

    /** Deletes the deposit requests requestIds in one request, then loads the list again. */
    fun deleteRequests(requestIds: List<Long>) {
        AppUtils.getMainActivity().showLoading()
        ApiService.api.deleteDepositRequest(DataModel.DeleteDepositRequestForm(requestIds))
            .enqueue(ResponseCallback {
                AppUtils.getMainActivity().hideLoading()
                if (isAdded) load()
            })
    }
}
