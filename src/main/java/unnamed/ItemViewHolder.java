package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row. No logic.
 */
public final class ItemViewHolder {
    public final TextView detailView;
    public final TextView footerView;
    public final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder(LinearLayout root, TextView titleView, TextView subtitleView, TextView detailView, TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }
}
