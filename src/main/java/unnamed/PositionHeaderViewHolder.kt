package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Header row above the positions of the deals list (layout position_header_item). */
class PositionHeaderViewHolder(val binding: AppStateHelper) : RecyclerView.ViewHolder(binding.primary as View)
