/*
 * Supplies a list widget with rows of account names, each row holding a name text and a remove
 * icon. Rows are read from filteredAccounts, which starts as the same list object as accountNames.
 * Tapping the name sends the row position and name to onAccountSelected, and tapping the icon
 * sends them to onAccountRemoved. Each inflated row keeps an ItemHolder in its tag, so recycled
 * rows skip the child lookups. getFilter builds a ListFilter around this adapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.view.LoginActivity
import com.osensetrader.osensetrader.R

class AccountNameAdapter(val activity: LoginActivity,
                         val accountNames: ArrayList<String>,
                         val onAccountSelected: (position: Int, selectedAccName:String) -> Unit,
                         val onAccountRemoved: (position: Int, removedAccName:String) -> Unit) : BaseAdapter(), Filterable {

    /**
     * A reference assignment, not a copy, so until it is reassigned any change to accountNames
     * also shows up here.
     */
    var filteredAccounts = accountNames
    private var inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = filteredAccounts.size

    override fun getFilter(): Filter {
        return ListFilter(this, 17)
    }

    override fun getItem(position: Int): Any = filteredAccounts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        // A new row is inflated only when no recycled view is offered; either missing child ends
        // inflation with a NullPointerException naming the resource.
        if (convertView == null) {
            val itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.server_dropdown_item, parent, false)
            val txtAccName = ViewBindings.findChildViewById<TextView>(itemView, R.id.accountName_txt) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.accountName_txt))
            val iconRemove = ViewBindings.findChildViewById<ImageView>(itemView, R.id.removeAccount_IV) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.removeAccount_IV))
            // The row root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val constraintLayout = itemView as ConstraintLayout
            view = constraintLayout
            holder = ItemHolder(ProxyServerItemViews(constraintLayout, txtAccName, iconRemove))
            // The else branch depends on this tag being an ItemHolder.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }
        // Listeners are set again on every bind, because a recycled row may have held another
        // position before.
        holder.views.name.let {
            it.text = filteredAccounts[position]
            it.setOnClickListener {
                // The name is read from filteredAccounts when the click happens, not when the row
                // was bound.
                onAccountSelected(position,filteredAccounts[position])
            }
        }
        holder.views.selected.setOnClickListener {
            onAccountRemoved(position,filteredAccounts[position]) }
        return view
    }

    private class ItemHolder(val views: ProxyServerItemViews)
}
