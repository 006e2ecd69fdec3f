package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The header row of the eSouq catalogue list. Only the first header is shown collapsed; the
 * expanded state is kept on the row's view as its selected state.
 */
class HeaderViewHolder2(val binding: AppStateHelper) : RecyclerView.ViewHolder(binding.root) {
    fun setExpanded(expanded: Boolean) {
        itemView.isSelected = expanded
    }
}
