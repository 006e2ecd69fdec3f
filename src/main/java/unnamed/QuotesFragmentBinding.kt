package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewbinding.ViewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.osensetrader.osensetrader.R

/** View binding of layout quotes_fragment.xml, written by hand in the form the build tools generate. */
class QuotesFragmentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val quotesList: DragDropSwipeRecyclerView,
    /** Holds the search box; shown while the search is open. */
    @JvmField val searchContainer: LinearLayout,
    @JvmField val searchView: SearchView,
    /** Says why the list is empty, in its place. */
    @JvmField val emptyLabel: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuotesFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuotesFragmentBinding {
            val root = inflater.inflate(R.layout.quotes_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): QuotesFragmentBinding = QuotesFragmentBinding(
            rootView as LinearLayout,
            rootView.requireViewById<DragDropSwipeRecyclerView>(R.id.quotesList),
            rootView.requireViewById<LinearLayout>(R.id.searchContainer),
            rootView.requireViewById<SearchView>(R.id.searchView),
            rootView.requireViewById<TextView>(R.id.emptyLabel),
        )
    }
}
