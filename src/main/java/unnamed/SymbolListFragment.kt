package unnamed

import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * A searchable symbol list page. Its adapter is refilled by SwitchedFunction1 case 6, which keeps
 * the whole list in items and shows it filtered by the adapter's query. No recovered screen opens
 * this page yet.
 */
class SymbolListFragment : BaseFragment() {
    lateinit var mAdapter: RequestListAdapter
}
