package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.SoukItem

/**
 * A cart button of a catalogue item, passed to the adapter's listener by item id.
 * Kind 0 (add to cart), 1 (+) and 3 (add, list layout) add one unit; kind 2 (-) removes one.
 */
class ItemActionListener(val adapter: SoukItemAdapter, val item: SoukItem, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> adapter.listener.removeOneFromCart(item.id)
            else -> adapter.listener.addToCart(item.id)
        }
    }
}
