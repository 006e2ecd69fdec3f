/*
 * Binds one statement row of item_history: inflate creates the row without attaching it to the
 * list, finds its six text views by id and hands them with the root to the constructor, which only
 * stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

/** View binding of item_history: one statement row (description, date, debit, credit, price, comment). */
public final class ItemHistoryBinding {
    public final ConstraintLayout root;
    public final TextView commentView;
    public final TextView creditView;
    public final TextView dateView;
    public final TextView debitView;
    public final TextView descriptionView;
    public final TextView priceView;

    /**
     * All six text arguments are TextViews, so passing two of them in swapped order still compiles
     * and fills the wrong view.
     */
    public ItemHistoryBinding(ConstraintLayout root, TextView commentView, TextView creditView, TextView dateView, TextView debitView, TextView descriptionView, TextView priceView) {
        this.root = root;
        this.commentView = commentView;
        this.creditView = creditView;
        this.dateView = dateView;
        this.debitView = debitView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_history, parent, false);
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout that
        // loses one of these views fails here at inflation, not later when a row is bound.
        return new ItemHistoryBinding((ConstraintLayout) view, view.requireViewById(R.id.tv_history_comment), view.requireViewById(R.id.tv_history_credit),
                view.requireViewById(R.id.tv_history_date), view.requireViewById(R.id.tv_history_debit), view.requireViewById(R.id.tv_history_description),
                view.requireViewById(R.id.tv_history_price));
    }
}
