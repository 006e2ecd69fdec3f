/*
 * Inflates dialog_date_range without a parent and finds its three required children by id. A
 * missing one stops inflate with an exception, so a built binding always holds all four views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.osensetrader.osensetrader.R;

/** View binding of dialog_date_range: start and end date fields and the OK button. */
public final class DateRangeDialogBinding {
    public final ConstraintLayout rootView;
    public final EditText startDateField;
    public final EditText endDateField;
    public final AppCompatButton okButton;

    public DateRangeDialogBinding(ConstraintLayout rootView, EditText startDateField, EditText endDateField, AppCompatButton okButton) {
        this.rootView = rootView;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
        this.okButton = okButton;
    }

    /**
     * Returns the inflated root, which inflate has already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DateRangeDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere. Whoever
        // shows the dialog adds the root.
        View root = inflater.inflate(R.layout.dialog_date_range, null, false);
        // id is set before each lookup, so when a lookup returns null it still names the missing
        // view. For example, with et_range_end absent the message names that id.
        int id = R.id.et_range_start;
        EditText start = ViewBindings.findChildViewById(root, id);
        if (start != null) {
            id = R.id.et_range_end;
            EditText end = ViewBindings.findChildViewById(root, id);
            if (end != null) {
                id = R.id.b_range_ok;
                AppCompatButton ok = ViewBindings.findChildViewById(root, id);
                if (ok != null) {
                    // The cast expects the layout's root to be a ConstraintLayout. Any other root
                    // type throws ClassCastException here.
                    return new DateRangeDialogBinding((ConstraintLayout) root, start, end, ok);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
