package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A selectable symbol row (ClickDispatcher kind 28): its checkbox shows or hides the check mark. */
class SymbolHolder2(@JvmField val binding: SymbolSelectBinding) : RecyclerView.ViewHolder(binding.root)
