/*
 * Keeps the reports menu's views as final fields for callers to reach directly; nothing here
 * inflates a layout or looks a view up, so the caller must pass in every view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of reports_fragment: the login and trade entries and the dividers under them. */
public final class ReportsBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvLogin;
    public final AppCompatTextView tvTrade;
    public final View divider1;
    public final View divider2;

    public ReportsBinding(ConstraintLayout rootView, AppCompatTextView tvLogin, AppCompatTextView tvTrade, View divider1, View divider2) {
        this.rootView = rootView;
        this.tvLogin = tvLogin;
        this.tvTrade = tvTrade;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    /**
     * Returns the same object as the public rootView field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
