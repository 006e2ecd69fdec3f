package unnamed

import com.lanredor.arktrader.data.model.SoukItem

/**
 * The screen that shows the cart list (ESoukCartActivity or the cart fragment ModeController):
 * it receives the cart rows' actions from SoukCartAdapter and SoukItemAdapter.
 */
interface CartHost {
    fun onItemAction(position: Int)

    /** A row was selected (the item id). */
    fun onItemSelected(id: Int)

    /** The item with this id leaves the cart. */
    fun removeItem(id: Int)

    fun onItemUpdated(position: Int)

    /** The row's branch button was tapped. */
    fun onBranchButtonClick(item: SoukItem)
}
