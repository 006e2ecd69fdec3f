package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The totals footer of a dollar (margin-based) statement list (HistoryAdapter). */
public final class MarginHistorySummaryHolder extends RecyclerView.ViewHolder {
    public final HistorySummaryBinding binding;

    public MarginHistorySummaryHolder(HistorySummaryBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /** The footer's rows changed visibility while it was bound; lay it out again. */
    public final void onSummaryBound() {
        itemView.requestLayout();
    }
}
