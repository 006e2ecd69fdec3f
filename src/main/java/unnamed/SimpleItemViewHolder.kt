package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A catalogue item in the list layout of SoukItemAdapter. */
class SimpleItemViewHolder(val adapter: SoukItemAdapter, val binding: ResetPasswordBinding) :
    RecyclerView.ViewHolder(binding.root)
