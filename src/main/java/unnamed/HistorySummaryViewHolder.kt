package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The totals header above the history rows (layout history_summary). */
class HistorySummaryViewHolder(@JvmField val binding: LoginBinding) : RecyclerView.ViewHolder(binding.root) {

    /** Called once the totals are set: the row is laid out again for their new widths. */
    fun onBound() {
        itemView.requestLayout()
    }
}
