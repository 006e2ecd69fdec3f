package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * The deposit requests page (ObjectFactory kind 13): the account's deposit requests
 * (DepositApi.pendingList) in a RequestListAdapter (kind 3). A row tap opens the request for
 * editing (select); the delete confirmation (DialogClickListener2 kind 5) deletes the checked ones.
 */
class ServerAction : BaseFragment() {

    lateinit var adapter: RequestListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = RequestListAdapter(3).also {
            it.items = ArrayList<Any?>(DepositApi.pendingList)
            it.filteredItems = it.items
            it.query = ""
            it.source = this
        }
        list.adapter = adapter
        return list
    }

    /** Opens the deposit request at position for editing. */
    fun select(position: Int) {
        val request = adapter.filteredItems[position] as DepositRequest
        val intent = Intent(requireContext(), AddDepositRequestActivity::class.java)
        intent.putExtra("RequestActionType", RequestActionType.UPDATE_REQUEST.id)
        intent.putExtra("RequestId", request.requestId)
        startActivity(intent)
    }

    /** Deletes the checked deposit requests (all ids in one request). */
    fun onConfirmed() {
        val requestIds = DepositApi.pendingList.filter { it.isChecked }.map { it.requestId }
        AppUtils.getMainActivity().showLoading()
        ApiService.api.deleteDepositRequest(DataModel.DeleteDepositRequestForm(requestIds))
            .enqueue(ResponseCallback { AppUtils.getMainActivity().hideLoading() })
    }
}
