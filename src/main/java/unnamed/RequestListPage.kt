package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

/**
 * A request list page on the cash request page's layout (credit loans, deposit requests), titled
 * title: the adapter's rows, "New" opening addScreen, select toggling the rows' checks and delete
 * asking to confirm.
 */
internal fun BaseFragment.requestListPage(inflater: LayoutInflater, container: ViewGroup?, title: Int, adapter: RequestListAdapter,
                                          addScreen: Class<*>, toggleAll: () -> Unit, delete: () -> Unit): View {
    activity?.let { setToolbarTitle(it.getString(title)) }
    val view = inflater.inflate(R.layout.cash_request_fragment, container, false)
    val list = view.findViewById<RecyclerView>(R.id.rv_requests)!!
    list.layoutManager = LinearLayoutManager(inflater.context)
    list.adapter = adapter
    view.findViewById<View>(R.id.tv_add)!!.setOnClickListener { startActivity(Intent(requireContext(), addScreen)) }
    view.findViewById<View>(R.id.tv_select)!!.setOnClickListener { toggleAll() }
    view.findViewById<View>(R.id.tv_delete)!!.setOnClickListener { delete() }
    return view
}

/** A RequestListAdapter of this kind over a copy of items, unfiltered, telling source. */
internal fun requestListAdapter(kind: Int, items: List<Any?>, source: Any) = RequestListAdapter(kind).also {
    it.items = ArrayList<Any?>(items)
    it.filteredItems = it.items
    it.query = ""
    it.source = source
}

/**
 * Asks to confirm deleting the checked requests of these ids; with none checked nothing is asked.
 * Yes goes to DialogClickListener2 of the given kind.
 */
internal fun BaseFragment.confirmRequestsDelete(ids: List<Long>, kind: Int) {
    val listed = ids.joinToString("") { "#$it, " }
    if (listed.isEmpty()) return
    AlertDialog.Builder(requireActivity())
        .setTitle(getString(R.string.btn_confirmation))
        .setMessage(String.format(getString(R.string.multi_requests_delete_confirmation), listed))
        .setPositiveButton(getString(R.string.btn_yes), DialogClickListener2(this, kind))
        .setNegativeButton(getString(R.string.btn_no)) { dialog, _ -> dialog.dismiss() }
        .show()
}
