/*
 * Gives the edit-profile screen typed access to the views of activity_profile. inflate creates the
 * layout detached from any parent, looks up eleven children by id in a fixed order and passes them
 * with the root to the constructor, which stores them in final fields. An instance exists only
 * once every lookup has succeeded, so its fields need no null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of activity_profile, the edit-profile screen.
 */
public final class ActivityProfileBinding {

    public final ConstraintLayout root;

    public final TextInputEditText addressInput;

    public final CountryCodePicker countryPicker;

    public final TextInputEditText emailInput;

    public final TextInputEditText firstNameInput;

    public final TextInputEditText lastNameInput;

    public final TextInputEditText mobileInput;

    public final SwitchCompat quotesOnlySwitch;

    public final Button saveButton;

    public final TextInputEditText telephonePassInput;

    public final Toolbar toolbar;

    public final TextInputEditText userNameInput;

    /**
     * Views arrive in alphabetical order of field name, the same order inflate finds them. Seven
     * are TextInputEditText, so swapping two of them compiles and only shows up as the wrong input
     * being read or filled. Nothing is checked here.
     */
    public ActivityProfileBinding(ConstraintLayout root, TextInputEditText addressInput, CountryCodePicker countryPicker, TextInputEditText emailInput, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText mobileInput, SwitchCompat quotesOnlySwitch, Button saveButton, TextInputEditText telephonePassInput, Toolbar toolbar, TextInputEditText userNameInput) {
        this.root = root;
        this.addressInput = addressInput;
        this.countryPicker = countryPicker;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.mobileInput = mobileInput;
        this.quotesOnlySwitch = quotesOnlySwitch;
        this.saveButton = saveButton;
        this.telephonePassInput = telephonePassInput;
        this.toolbar = toolbar;
        this.userNameInput = userNameInput;
    }

    /**
     * Requires every view below; the first one missing aborts with its resource name.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        // Null parent and attachToRoot false: layout params from a parent are not applied, and the
        // root is not in any window until the caller attaches it, e.g. with setContentView(root).
        View view = inflater.inflate(R.layout.activity_profile, null, false);
        // id always names the view about to be looked up, so a failed lookup leaves the missing
        // view's id here for the message.
        int id = R.id.et_address;
        TextInputEditText addressInput = ViewBindings.findChildViewById(view, id);
        if (addressInput != null) {
            id = R.id.country_picker;
            CountryCodePicker countryPicker = ViewBindings.findChildViewById(view, id);
            if (countryPicker != null) {
                id = R.id.et_email_address;
                TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
                if (emailInput != null) {
                    id = R.id.et_first_name;
                    TextInputEditText firstNameInput = ViewBindings.findChildViewById(view, id);
                    if (firstNameInput != null) {
                        id = R.id.et_last_name;
                        TextInputEditText lastNameInput = ViewBindings.findChildViewById(view, id);
                        if (lastNameInput != null) {
                            id = R.id.et_mobile_number;
                            TextInputEditText mobileInput = ViewBindings.findChildViewById(view, id);
                            if (mobileInput != null) {
                                id = R.id.switch_quotes_only;
                                SwitchCompat quotesOnlySwitch = ViewBindings.findChildViewById(view, id);
                                if (quotesOnlySwitch != null) {
                                    id = R.id.btn_save_profile;
                                    Button saveButton = ViewBindings.findChildViewById(view, id);
                                    if (saveButton != null) {
                                        id = R.id.et_telephone_pass;
                                        TextInputEditText telephonePassInput = ViewBindings.findChildViewById(view, id);
                                        if (telephonePassInput != null) {
                                            id = R.id.toolbar_profile;
                                            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                            if (toolbar != null) {
                                                id = R.id.et_user_name;
                                                TextInputEditText userNameInput = ViewBindings.findChildViewById(view, id);
                                                if (userNameInput != null) {
                                                    // Reached only if all eleven views were found; the
                                                    // root is cast unchecked, so a layout whose top
                                                    // element is not a ConstraintLayout throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    return new ActivityProfileBinding((ConstraintLayout) view, addressInput, countryPicker, emailInput, firstNameInput, lastNameInput, mobileInput, quotesOnlySwitch, saveButton, telephonePassInput, toolbar, userNameInput);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without switch_quotes_only passes the first six lookups and leaves
        // id at R.id.switch_quotes_only when that lookup returns null. It skips the remaining four
        // lookups and fails with "Missing required view with ID: " followed by getResourceName's
        // package:id/switch_quotes_only form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
