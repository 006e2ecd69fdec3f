package unnamed

import com.lanredor.arktrader.data.model.SoukItem

/** A souk item row that handles a tap on its item (ClickDispatcher kind 13). */
interface SoukItemViewHolder {
    fun onItemClick(item: SoukItem)
}
