/*
 * Stores nine views of the mail composer as final fields without looking up or checking any of
 * them, and getRoot returns the layout's top element.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_mail_composer. The input fields carry the names the send handler
 * (ActionClickListener2 kind 12) reads: recipientsInput (et_mail_users), subjectInput
 * (et_mail_subject), contentInput (et_mail_content).
 */
public final class ActivityMailComposerBinding {
    public final ConstraintLayout rootView;
    public final Button btnSend;
    public final EditText contentInput;
    public final EditText subjectInput;
    public final EditText recipientsInput;
    public final LinearLayout llDepartments;
    public final Spinner mailDepartments;
    public final Toolbar toolbar;
    public final TextView tvDepartmentLabel;

    /**
     * The three inputs share the EditText type and arrive as content, subject, recipients, so a
     * swapped argument compiles and the send handler would read the wrong field; keep callers in
     * this order.
     */
    public ActivityMailComposerBinding(ConstraintLayout rootView, Button btnSend, EditText contentInput, EditText subjectInput, EditText recipientsInput, LinearLayout llDepartments, Spinner mailDepartments, Toolbar toolbar, TextView tvDepartmentLabel) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.contentInput = contentInput;
        this.subjectInput = subjectInput;
        this.recipientsInput = recipientsInput;
        this.llDepartments = llDepartments;
        this.mailDepartments = mailDepartments;
        this.toolbar = toolbar;
        this.tvDepartmentLabel = tvDepartmentLabel;
    }

    /**
     * Returns the same object as the public rootView field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
