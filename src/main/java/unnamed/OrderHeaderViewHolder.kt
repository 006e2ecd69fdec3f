package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Header row above the orders of the deals list (layout order_header_item). */
class OrderHeaderViewHolder(val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)
