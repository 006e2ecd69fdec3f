package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.SoukItem

/** The header row of the cart list. */
class HeaderViewHolder(val adapter: SoukCartAdapter, val binding: AppStateHelper) :
    RecyclerView.ViewHolder(binding.root)

/** A cart line. */
class CartItemViewHolder(val adapter: SoukCartAdapter, val binding: CartItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The cart's totals row. */
class SummaryViewHolder(val adapter: SoukCartAdapter, val binding: SummaryPanelBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * Tapping a cart line in mode 1 (opened deals) opens or closes its bottom layout: the item id is
 * added to or removed from the adapter's selectedIds and the line's price part is bound again.
 */
class CardTouchListener(
    val adapter: SoukCartAdapter,
    val item: SoukItem,
    val binding: CartItemBinding,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (!adapter.selectedIds.remove(item.id)) {
            adapter.selectedIds.add(item.id)
        }
        adapter.bindPrice(binding, item)
    }
}

/** A long press runs the same task as a tap and consumes the press. */
class LongClickAction(val task: () -> Unit, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        task()
        return true
    }
}
