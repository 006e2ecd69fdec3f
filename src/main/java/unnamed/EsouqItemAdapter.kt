/*
 * Each row is inflated from item_esouq_home and shows one SoukItem's itemName. A tap hands that
 * item to the onClick lambda given at construction. items is read at bind and count time, so rows
 * follow whatever list it holds.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.SoukItem
import com.osensetrader.osensetrader.R

/** The eSouq items of the GCC home board's selected symbol, in a horizontal row of names. */
class EsouqItemAdapter(var items: List<SoukItem>, private val onClick: (SoukItem) -> Unit) :
    RecyclerView.Adapter<EsouqItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.tv_esouq_item_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_esouq_home, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.itemName
        // The listener captures the item bound now, so a recycled row reports its newest item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
