/*
 * Inflates history_statement_summary and binds its container, rows, titles and values to fields
 * once, in the private constructor, which only inflate reaches. Each lookup uses requireViewById,
 * so a missing id throws IllegalArgumentException during inflation instead of leaving a null
 * field. A layout whose root is not a ConstraintLayout fails the cast for root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

/**
 * View binding of history_statement_summary, the statement's totals footer: rows one to four and
 * the commission row (each a title and a value), values five to seven, inside summaryContainer.
 */
public final class HistorySummaryBinding {
    /**
     * The inflated view itself; summaryContainer is a separate view found inside it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout summaryContainer;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final ConstraintLayout thirdRow;
    public final ConstraintLayout fourthRow;
    public final ConstraintLayout commissionRow;
    public final TextView firstTitle;
    public final TextView secondTitle;
    public final TextView thirdTitle;
    public final TextView fourthTitle;
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final TextView fifthValue;
    public final TextView sixthValue;
    public final TextView seventhValue;

    /**
     * Casts the inflated view to ConstraintLayout for root, then finds the seventeen other views
     * inside it: the container, five rows, four titles and seven values.
     */
    private HistorySummaryBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.summaryContainer = view.requireViewById(R.id.cl_summary_container);
        this.firstRow = view.requireViewById(R.id.cl_summary_row1);
        this.secondRow = view.requireViewById(R.id.cl_summary_row2);
        this.thirdRow = view.requireViewById(R.id.cl_summary_row3);
        this.fourthRow = view.requireViewById(R.id.cl_summary_row4);
        this.commissionRow = view.requireViewById(R.id.cl_summary_commission);
        this.firstTitle = view.requireViewById(R.id.tv_summary_title1);
        this.secondTitle = view.requireViewById(R.id.tv_summary_title2);
        this.thirdTitle = view.requireViewById(R.id.tv_summary_title3);
        this.fourthTitle = view.requireViewById(R.id.tv_summary_title4);
        this.firstValue = view.requireViewById(R.id.tv_summary_value1);
        this.secondValue = view.requireViewById(R.id.tv_summary_value2);
        this.thirdValue = view.requireViewById(R.id.tv_summary_value3);
        this.fourthValue = view.requireViewById(R.id.tv_summary_value4);
        this.fifthValue = view.requireViewById(R.id.tv_summary_value5);
        this.sixthValue = view.requireViewById(R.id.tv_summary_value6);
        this.seventhValue = view.requireViewById(R.id.tv_summary_value7);
    }

    /**
     * attachToRoot is false, so the caller must add root to parent itself; parent still supplies
     * the layout parameters that the root's size attributes need.
     */
    public static HistorySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new HistorySummaryBinding(inflater.inflate(R.layout.history_statement_summary, parent, false));
    }
}
