package unnamed

import com.lanredor.arktrader.data.model.Symbol
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.data.model.Server
import com.prof.rssparser.Article

/**
 * A one-line list of items (companies, proxy servers, filter options and the like) whose row taps
 * go to RecyclerClickListener with this adapter and kind: 4 (or any unlisted kind) the company
 * list of ServerListActivity, 1 the symbols of AddSymbolActivity, 12 the proxy list, 13 the
 * statement filter options, 9 the articles of NewsDetailActivity. owner is the
 * screen (or view model) the click is reported to.
 */
class ClickHolder @JvmOverloads constructor(
    items: List<Any?>,
    val owner: Any,
    val kind: Int = 13
) : RecyclerView.Adapter<ClickHolder.RowHolder>() {

    var items: List<Any?> = items
        private set

    class RowHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** Shows another list. */
    fun updateList(list: List<Any?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.label.text = labelOf(items[position])
        // The listener's kind 4 is a mail row's; a company row (4 here) is its unlisted kind.
        holder.itemView.setOnClickListener(RecyclerClickListener(position, this, if (kind == 4) -1 else kind))
    }

    /**
     * A company by its name, a proxy server by its name with a check mark when selected, a symbol
     * by its name, an article by its title.
     */
    private fun labelOf(item: Any?): String = when (item) {
        is Server -> item.companyName
        is ProxyServer -> (item.name ?: "") + if (item.selected) "  ✓" else ""
        is Symbol -> item.name
        is Article -> item.title ?: ""
        else -> item?.toString() ?: ""
    }
}
