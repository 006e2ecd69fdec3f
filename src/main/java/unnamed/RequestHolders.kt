package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A cash (withdraw) request row of RequestListAdapter. */
class CashRequestViewHolder(@JvmField val binding: FormViewHolder) : RecyclerView.ViewHolder(binding.root)

/** A credit-loan row of RequestListAdapter. */
class CreditLoanViewHolder(@JvmField val binding: FormViewHolder) : RecyclerView.ViewHolder(binding.root)

/** A deposit request row of RequestListAdapter. */
class DepositRequestViewHolder(@JvmField val binding: FormViewHolder) : RecyclerView.ViewHolder(binding.root)

/** The row shown in place of an empty list. */
class EmptyStateViewHolder(@JvmField val binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)

/** A mail row of RequestListAdapter. */
class MailViewHolder(@JvmField val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)

/** A playlist (video) row of RequestListAdapter. */
class PlaylistViewHolder(@JvmField val binding: AppStateHelper) : RecyclerView.ViewHolder(binding.root)
