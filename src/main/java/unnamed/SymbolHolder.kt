package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A selectable symbol row (ClickDispatcher kind 27): its checkbox shows or hides the check mark. */
class SymbolHolder(@JvmField val binding: SymbolSelectBinding) : RecyclerView.ViewHolder(binding.root)
