package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;
import com.osensetrader.osensetrader.R;

/** Holds the views of activity_register: country code, phone number and the verify button. */
public final class ActivityRegisterBinding {
    public final ConstraintLayout root;
    public final CountryCodePicker countryCodePicker;
    public final EditText phoneInput;
    public final Button verifyButton;

    public ActivityRegisterBinding(ConstraintLayout root, CountryCodePicker countryCodePicker, EditText phoneInput,
                                   Button verifyButton) {
        this.root = root;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.verifyButton = verifyButton;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_register, null, false);
        return new ActivityRegisterBinding((ConstraintLayout) view,
                (CountryCodePicker) view.findViewById(R.id.countryCodePicker),
                (EditText) view.findViewById(R.id.phoneInput),
                (Button) view.findViewById(R.id.verifyButton));
    }
}
