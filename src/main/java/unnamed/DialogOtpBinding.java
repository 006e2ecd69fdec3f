package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of one of two layouts. inflate(inflater) builds the one-time-code dialog
 * (dialog_otp: code field and submit button under a ConstraintLayout); inflate(inflater, parent)
 * builds a price-alert row (item_alert: icon, details, last-hit date and enable checkbox in a
 * MaterialCardView). The fields of the other layout stay null.
 */
public final class DialogOtpBinding {

    /**
     * A ConstraintLayout for the dialog, a MaterialCardView for the alert row.
     */
    public final View root;

    public final TextInputEditText codeInput;

    public final Button submitButton;

    public final AppCompatCheckBox checkBox;

    public final TextView detailsText;

    public final TextView hitDateText;

    public final ImageView iconView;

    public DialogOtpBinding(ConstraintLayout root, TextInputEditText codeInput, Button submitButton) {
        this.root = root;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.checkBox = null;
        this.detailsText = null;
        this.hitDateText = null;
        this.iconView = null;
    }

    public DialogOtpBinding(MaterialCardView root, AppCompatCheckBox checkBox, TextView detailsText, TextView hitDateText, ImageView iconView) {
        this.root = root;
        this.codeInput = null;
        this.submitButton = null;
        this.checkBox = checkBox;
        this.detailsText = detailsText;
        this.hitDateText = hitDateText;
        this.iconView = iconView;
    }

    /**
     * The one-time-code dialog, inflated without a parent.
     */
    public static DialogOtpBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_otp, null, false);
        int id = R.id.codeInput;
        TextInputEditText codeInput = ViewBindings.findChildViewById(view, id);
        if (codeInput != null) {
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton != null) {
                return new DialogOtpBinding((ConstraintLayout) view, codeInput, submitButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A price-alert row, inflated against the list without attaching to it.
     */
    public static DialogOtpBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_alert, parent, false);
        int id = R.id.checkBox;
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.detailsText;
            TextView detailsText = ViewBindings.findChildViewById(view, id);
            if (detailsText != null) {
                id = R.id.hitDateText;
                TextView hitDateText = ViewBindings.findChildViewById(view, id);
                if (hitDateText != null) {
                    id = R.id.iconView;
                    ImageView iconView = ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        return new DialogOtpBinding((MaterialCardView) view, checkBox, detailsText, hitDateText, iconView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
