/*
 * Holds one trade row's root and its ten inner views, each fixed once by the constructor;
 * TradeItemHolder hands root to RecyclerView.ViewHolder as its item view, so root must be the
 * row's outermost view.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of item_trade_book: one trade of the trade book and its detail lines (layoutBottom). */
public final class TradeItemBinding {
    public final ConstraintLayout root;
    public final TextView labelComm;
    public final ConstraintLayout layoutBottom;
    public final TextView tvComment;
    public final TextView tvCommission;
    public final TextView tvName;
    public final TextView tvOpenTime;
    public final TextView tvParentScript;
    public final TextView tvPl;
    public final TextView tvPrice;
    public final TextView tvTicket;

    /**
     * The arguments after root follow the fields' alphabetical order; nine of them are TextViews,
     * so two swapped ones still compile but fill the wrong views.
     */
    public TradeItemBinding(ConstraintLayout root, TextView labelComm, ConstraintLayout layoutBottom, TextView tvComment, TextView tvCommission, TextView tvName, TextView tvOpenTime, TextView tvParentScript, TextView tvPl, TextView tvPrice, TextView tvTicket) {
        this.root = root;
        this.labelComm = labelComm;
        this.layoutBottom = layoutBottom;
        this.tvComment = tvComment;
        this.tvCommission = tvCommission;
        this.tvName = tvName;
        this.tvOpenTime = tvOpenTime;
        this.tvParentScript = tvParentScript;
        this.tvPl = tvPl;
        this.tvPrice = tvPrice;
        this.tvTicket = tvTicket;
    }
}
