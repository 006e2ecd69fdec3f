/*
 * Keeps the report detail screen's views as final fields, set once by the constructor from views
 * the caller has already found; nothing here inflates or looks anything up.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_reports_detail: the report list, its progress bar and the toolbar. */
public final class ReportsDetailBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;

    /**
     * Stores each argument as given, with no null checks, so a missing view shows up only when its
     * field is used.
     */
    public ReportsDetailBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
