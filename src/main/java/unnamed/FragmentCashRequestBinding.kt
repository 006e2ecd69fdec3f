package unnamed

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of cash_request_fragment. primaryButton is the delete action (tv_delete) and
 * secondaryButton the select-all toggle (tv_select).
 */
class FragmentCashRequestBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val searchView: SearchView,
    @JvmField val primaryButton: TextView,
    @JvmField val secondaryButton: TextView
)
