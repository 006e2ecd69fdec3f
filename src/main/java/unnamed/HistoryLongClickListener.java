package unnamed;

import android.view.View;

import com.lanredor.arktrader.data.model.History;

/** A long press on a history row opens or closes its details, like a tap (ClickDispatcher kind 19). */
public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryViewHolder2 holder;
    public final History item;

    public HistoryLongClickListener(HistoryViewHolder2 holder, History item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.toggleExpanded(item);
        return true;
    }
}
