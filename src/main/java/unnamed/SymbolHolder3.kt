package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A selectable symbol row (ClickDispatcher kind 29): its checkbox shows or hides the check mark. */
class SymbolHolder3(@JvmField val binding: SymbolSelectBinding) : RecyclerView.ViewHolder(binding.root)
