package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

/**
 * Holds the views of dialog_confirm_password: the password (or PIN) that confirms an action such
 * as deleting the user, and its verify button.
 */
public final class FormBinding {
    public final ConstraintLayout root;
    public final Button verifyButton;
    public final EditText passwordInput;

    public FormBinding(ConstraintLayout root, EditText passwordInput) {
        this(root, (Button) root.findViewById(R.id.btn_verify), passwordInput);
    }

    public FormBinding(ConstraintLayout root, Button verifyButton, EditText passwordInput) {
        this.root = root;
        this.verifyButton = verifyButton;
        this.passwordInput = passwordInput;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_confirm_password, null, false);
        return new FormBinding((ConstraintLayout) view, (EditText) view.findViewById(R.id.et_password));
    }
}
