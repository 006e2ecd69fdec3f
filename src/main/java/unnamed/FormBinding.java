package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

/** Holds the views of dialog_confirm_password: the password (or PIN) that confirms an action such as deleting the user. */
public final class FormBinding {
    public final ConstraintLayout root;
    public final EditText passwordInput;

    public FormBinding(ConstraintLayout root, EditText passwordInput) {
        this.root = root;
        this.passwordInput = passwordInput;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_confirm_password, null, false);
        return new FormBinding((ConstraintLayout) view, (EditText) view.findViewById(R.id.passwordInput));
    }
}
