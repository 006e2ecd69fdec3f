package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.lanredor.arktrader.data.model.NetDeal

/**
 * Diff of two net deal lists: a row is the same deal when symbol and side match, and unchanged when
 * every field is equal.
 */
class DealsDiffCallback(val oldDeals: List<NetDeal>, val newDeals: List<NetDeal>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldDeals.size

    override fun getNewListSize(): Int = newDeals.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldDeals[oldItemPosition]
        val new = newDeals[newItemPosition]
        return old.symbolId == new.symbolId && old.type == new.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldDeals[oldItemPosition] == newDeals[newItemPosition]
}
