package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the account picker list (layout fragment_user_list_dialog_item); binding holds the card,
 * the initial's tag, the account text and the check box.
 */
class ItemBinding(val adapter: HistoryAndUserAdapter, val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)
