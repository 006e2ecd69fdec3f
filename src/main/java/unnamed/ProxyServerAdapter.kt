/*
 * Supplies rows for a list of proxy servers. Each row shows the server name and a checkmark that
 * is visible only for entries flagged as selected. Tapping a name passes that server and its
 * position to selectionListener. Rows are reused through a holder stored in each view's tag, so
 * views are looked up only once.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.view.LoginActivity
import com.osensetrader.osensetrader.R

/** Adapter to render server name with checkmark for selected */
class ProxyServerAdapter(
    activity: LoginActivity,
    val proxyServers: List<ProxyServer>,
    val selectionListener: ItemInvokeAction
) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = proxyServers.size

    override fun getItem(position: Int): Any = proxyServers[position]

    /**
     * The row id is simply the position, so ids change if the list is reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // ViewHolder pattern
        val view: View
        val holder: ProxyServerItemHolder
        val bindingCache: ProxyServerItemViews
        
        // A new row is inflated from the parent's context, its two views are checked once and then
        // cached in the tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.proxy_server_dropdown_item, parent, false)
            
            // Initialize views manually once; both views are required
            val selectedView = view.findViewById<ImageView>(R.id.ivSelected)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivSelected))
            val nameView = view.findViewById<TextView>(R.id.tvServerName)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvServerName))
            bindingCache = ProxyServerItemViews(
                view as ConstraintLayout,
                selectedView,
                nameView
            )
            
            holder = ProxyServerItemHolder(bindingCache)
            view.tag = holder
        } else {
            view = convertView
            // A recycled view must carry the holder set above, or this cast fails.
            holder = view.tag as ProxyServerItemHolder
            bindingCache = holder.views
        }

        bindingCache.name.text = proxyServers[position].name

        if (proxyServers[position].selected) {
            bindingCache.selected.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the checkmark's space, so names stay aligned across rows.
            bindingCache.selected.visibility = View.INVISIBLE
        }
        // The listener is reassigned on every bind, so a reused row reports its current position
        // rather than the one it was created for.
        bindingCache.name.setOnClickListener {
            selectionListener.invoke(proxyServers[position], position)
        }
        return view
    }
}
