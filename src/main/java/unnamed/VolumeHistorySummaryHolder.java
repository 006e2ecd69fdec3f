package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The totals footer of a metal (volume-based) statement list (HistoryAdapter). */
public final class VolumeHistorySummaryHolder extends RecyclerView.ViewHolder {
    public final HistorySummaryBinding binding;

    public VolumeHistorySummaryHolder(HistorySummaryBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /** The footer's rows changed visibility while it was bound; lay it out again. */
    public final void onSummaryBound() {
        itemView.requestLayout();
    }
}
