/*
 * Inflates the register layout and keeps its views in final fields. inflate creates the layout
 * without a parent, finds the root and three views itself, and hands them to the constructor. The
 * constructor looks up the other six views under that root, so it also works when a caller passes
 * views it found some other way.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of activity_register: the sign-up fields (names, user name, e-mail, password),
 * country code, phone number, the verify button and the sign-up button.
 */
public final class ActivityRegisterBinding {
    public final ConstraintLayout root;
    public final CountryCodePicker countryCodePicker;
    public final EditText phoneInput;
    public final Button verifyButton;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText userNameInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final Button signUpButton;

    public ActivityRegisterBinding(ConstraintLayout root, CountryCodePicker countryCodePicker, EditText phoneInput,
                                   Button verifyButton) {
        this.root = root;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.verifyButton = verifyButton;
        // These views are found under root, so root must already hold the inflated layout; an id
        // missing from it leaves that field null.
        this.firstNameInput = root.findViewById(R.id.firstNameInput);
        this.lastNameInput = root.findViewById(R.id.lastNameInput);
        this.userNameInput = root.findViewById(R.id.userNameInput);
        this.emailInput = root.findViewById(R.id.emailInput);
        this.passwordInput = root.findViewById(R.id.passwordInput);
        this.signUpButton = root.findViewById(R.id.signUpButton);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // With no parent the root stays unattached, and the caller must add it, for example
        // through setContentView(binding.root).
        View view = inflater.inflate(R.layout.activity_register, null, false);
        // Each cast throws ClassCastException if the layout's root or one of these ids holds a
        // different view type.
        return new ActivityRegisterBinding((ConstraintLayout) view,
                (CountryCodePicker) view.findViewById(R.id.countryCodePicker),
                (EditText) view.findViewById(R.id.phoneInput),
                (Button) view.findViewById(R.id.verifyButton));
    }
}
