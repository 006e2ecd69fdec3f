package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.SoukItem

/**
 * A catalogue item in the GCC grid layout of SoukItemAdapter, with its cart controls.
 */
class CartItemViewHolder2(val adapter: SoukItemAdapter, val binding: SoukItemGccGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * An item in the cart shows its quantity between the - and + buttons; an item not in the
     * cart shows the add-to-cart button instead.
     */
    fun bindCart(item: SoukItem) {
        val count = SoukCart.cartItems.lastOrNull { it.id == item.id }?.itemCount ?: 0
        if (count > 0) {
            binding.tvQuantity.text = count.toString()
            binding.llQuantity.visibility = View.VISIBLE
            binding.btnAddToCart.visibility = View.GONE
        } else {
            binding.llQuantity.visibility = View.GONE
            binding.btnAddToCart.visibility = View.VISIBLE
        }
    }
}
