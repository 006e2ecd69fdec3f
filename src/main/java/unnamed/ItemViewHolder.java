/*
 * Holds a row's root LinearLayout and four text views for net, profit or loss, commission label
 * and commission. The constructor sets every field once, and none can be reassigned.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public final TextView tvNet;
    public final TextView tvProfitLoss;
    public final LinearLayout root;
    public final TextView tvCommissionLabel;
    public final TextView tvCommission;

    public ItemViewHolder(LinearLayout root, TextView tvCommission, TextView tvCommissionLabel, TextView tvNet, TextView tvProfitLoss) {
        this.root = root;
        this.tvCommission = tvCommission;
        this.tvCommissionLabel = tvCommissionLabel;
        this.tvNet = tvNet;
        this.tvProfitLoss = tvProfitLoss;
    }
}
