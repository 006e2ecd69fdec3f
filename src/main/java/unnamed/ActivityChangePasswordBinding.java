/*
 * Keeps the change-password screen's views in final fields: the current, new and confirm inputs
 * with their button, and for each of five password rules a row layout, an icon and a label,
 * grouped by the prefixes layout, img and lbl. The constructor only stores references and checks
 * nothing, so every lookup must be verified before it is called.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_change_password. ChangePasswordActivity looks each view up itself and
 * passes them here in constructor order; the radio buttons and the toolbar title are checked there
 * but not kept.
 */
public final class ActivityChangePasswordBinding {

    public final ConstraintLayout root;

    public final Button btnChangePassword;

    public final TextInputEditText etConfirmPassword;

    public final TextInputEditText etCurrentPassword;

    public final TextInputEditText etNewPassword;

    /**
     * The icon, label and row of one rule share a name suffix, e.g. imgAtLeastOneNumber,
     * lblAtLeastOneNumber and layoutAtLeastOneNumber.
     */
    public final ImageView imgAtLeastOneCapital;

    public final ImageView imgAtLeastOneCharLength;

    public final ImageView imgAtLeastOneNumber;

    public final ImageView imgAtLeastOneSmall;

    public final ImageView imgAtLeastOneSpecialChar;

    /**
     * The length rule's row is named layoutAtLeastCharLength, while its icon and label carry
     * AtLeastOneCharLength; search for both spellings when changing that rule.
     */
    public final LinearLayout layoutAtLeastCharLength;

    public final LinearLayout layoutAtLeastOneCapital;

    public final LinearLayout layoutAtLeastOneNumber;

    public final LinearLayout layoutAtLeastOneSmall;

    public final LinearLayout layoutAtLeastOneSpecialChar;

    public final TextView lblAtLeastOneCapital;

    public final TextView lblAtLeastOneCharLength;

    public final TextView lblAtLeastOneNumber;

    public final TextView lblAtLeastOneSmall;

    public final TextView lblAtLeastOneSpecialChar;

    public final TextView lblNewPasssword;

    public final FrameLayout passwordSegmentContainer;

    public final RadioGroup rgPasswordType;

    public final Toolbar toolbar;

    /**
     * The 24 views come as root followed by the fields in alphabetical order of name. Many share a
     * type (three TextInputEditText, five ImageView, five LinearLayout, six TextView), so a
     * swapped argument still compiles and only shows up as the wrong view being updated; keep the
     * caller's order in step with this list.
     */
    public ActivityChangePasswordBinding(ConstraintLayout root, Button btnChangePassword, TextInputEditText etConfirmPassword, TextInputEditText etCurrentPassword, TextInputEditText etNewPassword, ImageView imgAtLeastOneCapital, ImageView imgAtLeastOneCharLength, ImageView imgAtLeastOneNumber, ImageView imgAtLeastOneSmall, ImageView imgAtLeastOneSpecialChar, LinearLayout layoutAtLeastCharLength, LinearLayout layoutAtLeastOneCapital, LinearLayout layoutAtLeastOneNumber, LinearLayout layoutAtLeastOneSmall, LinearLayout layoutAtLeastOneSpecialChar, TextView lblAtLeastOneCapital, TextView lblAtLeastOneCharLength, TextView lblAtLeastOneNumber, TextView lblAtLeastOneSmall, TextView lblAtLeastOneSpecialChar, TextView lblNewPasssword, FrameLayout passwordSegmentContainer, RadioGroup rgPasswordType, Toolbar toolbar) {
        this.root = root;
        this.btnChangePassword = btnChangePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.imgAtLeastOneCapital = imgAtLeastOneCapital;
        this.imgAtLeastOneCharLength = imgAtLeastOneCharLength;
        this.imgAtLeastOneNumber = imgAtLeastOneNumber;
        this.imgAtLeastOneSmall = imgAtLeastOneSmall;
        this.imgAtLeastOneSpecialChar = imgAtLeastOneSpecialChar;
        this.layoutAtLeastCharLength = layoutAtLeastCharLength;
        this.layoutAtLeastOneCapital = layoutAtLeastOneCapital;
        this.layoutAtLeastOneNumber = layoutAtLeastOneNumber;
        this.layoutAtLeastOneSmall = layoutAtLeastOneSmall;
        this.layoutAtLeastOneSpecialChar = layoutAtLeastOneSpecialChar;
        this.lblAtLeastOneCapital = lblAtLeastOneCapital;
        this.lblAtLeastOneCharLength = lblAtLeastOneCharLength;
        this.lblAtLeastOneNumber = lblAtLeastOneNumber;
        this.lblAtLeastOneSmall = lblAtLeastOneSmall;
        this.lblAtLeastOneSpecialChar = lblAtLeastOneSpecialChar;
        this.lblNewPasssword = lblNewPasssword;
        this.passwordSegmentContainer = passwordSegmentContainer;
        this.rgPasswordType = rgPasswordType;
        this.toolbar = toolbar;
    }
}
