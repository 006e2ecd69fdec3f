/*
 * Puts the views of two unrelated layouts in one type, so every instance has the full set of final
 * fields but only one layout's half is filled. The reset screen gets its instance from the first
 * constructor, called with views it has already found. The catalogue row gets its instance only
 * through inflate, which finds eighteen children in a fixed order and passes them to the second
 * constructor. Nothing records which half an instance holds, so a caller must know its layout and
 * read only the matching fields; the rest read null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of one of two layouts. The first constructor takes activity_reset_password's
 * views, which ResetPasswordActivity looks up itself: clVerify is the first step (email, mobile or
 * username and the verify button), clConfirmPassword the second (token, new password and its
 * confirmation, reset and resend-OTP buttons). inflate(inflater, parent) builds an eSouq catalogue
 * row (souk_item, a MaterialCardView) for SoukItemAdapter. The fields of the other layout stay
 * null.
 */
public final class ResetPasswordBinding {

    /**
     * A ConstraintLayout for the reset screen, a MaterialCardView for the catalogue row.
     */
    public final View root;

    /**
     * ResendTimer rewrites this text each second as the resend label plus the whole seconds left;
     * for example, 59400 ms left gives 59400 / 1000 = 59, shown as "(59)". When the countdown
     * ends, it enables the button and restores the plain label.
     */
    public final AppCompatButton btnResendOtp;

    public final AppCompatButton btnReset;

    public final AppCompatButton btnVerify;

    public final ConstraintLayout clConfirmPassword;

    public final ConstraintLayout clVerify;

    /**
     * ResetPasswordTextWatcher mode 0 clears this layout's error on each edit and copies the text
     * into the activity's pendingValue.
     */
    public final TextInputLayout emailLayout;

    public final TextInputEditText etConfirmPassword;

    public final TextInputEditText etEmail;

    public final TextInputEditText etMobile;

    public final TextInputEditText etPassword;

    public final TextInputEditText etToken;

    public final TextInputEditText etUsername;

    /**
     * ResetPasswordTextWatcher mode 1 clears this error and, like the email field, overwrites
     * pendingValue, so whichever of the two fields was edited last wins.
     */
    public final TextInputLayout mobileLayout;

    /**
     * ResetPasswordTextWatcher clears this error for every mode other than 0, 1 and 2, because its
     * when ends in else.
     */
    public final TextInputLayout passwordLayout;

    public final ProgressBar progressBar;

    /**
     * ResetPasswordTextWatcher mode 2 clears only this error and leaves pendingValue alone.
     */
    public final TextInputLayout tokenLayout;

    public final Toolbar toolbarResetPassword;

    public final TextView tvTittleDetails;

    public final TextView tvTokenDetailsCp;

    public final TextInputLayout usernameLayout;

    /**
     * This is the first of the eighteen row fields; all of them are null in a reset-screen
     * binding, so reading one there yields null rather than failing at once.
     */
    public final ImageView imgThumb;

    public final TextView tvName;

    public final TextView tvDesc;

    public final TextView tvWeight;

    public final TextView tvPriceLabel;

    public final TextView tvPrice;

    public final TextView priceCurrency;

    public final TextView tvMakingCharges;

    /**
     * Declared as a plain View, so inflate accepts any view type under the separator id; the same
     * holds for the two other separators.
     */
    public final View separator;

    public final TextView tvPremiumLabel;

    public final TextView tvPremium;

    public final View separatorDelivery;

    public final TextView tvDelivery;

    public final View separatorVAT;

    public final TextView tvVAT;

    /**
     * A spinner from the jaredrummler materialspinner library; inflate's assignment fails with a
     * ClassCastException if branch_selector names another view type.
     */
    public final MaterialSpinner branchSelector;

    /**
     * Found under btn_add but typed as a TextView, so a Button there also fits, because Button
     * extends TextView.
     */
    public final TextView add;

    /**
     * Found under btn_cart; an ImageButton there also fits, because it extends ImageView.
     */
    public final ImageView cart;

    /**
     * Assigns root and the twenty reset-screen fields straight from the arguments, without null
     * checks, then nulls the eighteen row fields. Because every field is final, each constructor
     * must assign every one exactly once or the class will not compile.
     */
    public ResetPasswordBinding(ConstraintLayout root, AppCompatButton btnResendOtp, AppCompatButton btnReset, AppCompatButton btnVerify, ConstraintLayout clConfirmPassword, ConstraintLayout clVerify, TextInputLayout emailLayout, TextInputEditText etConfirmPassword, TextInputEditText etEmail, TextInputEditText etMobile, TextInputEditText etPassword, TextInputEditText etToken, TextInputEditText etUsername, TextInputLayout mobileLayout, TextInputLayout passwordLayout, ProgressBar progressBar, TextInputLayout tokenLayout, Toolbar toolbarResetPassword, TextView tvTittleDetails, TextView tvTokenDetailsCp, TextInputLayout usernameLayout) {
        this.root = root;
        this.btnResendOtp = btnResendOtp;
        this.btnReset = btnReset;
        this.btnVerify = btnVerify;
        this.clConfirmPassword = clConfirmPassword;
        this.clVerify = clVerify;
        this.emailLayout = emailLayout;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.etToken = etToken;
        this.etUsername = etUsername;
        this.mobileLayout = mobileLayout;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.tokenLayout = tokenLayout;
        this.toolbarResetPassword = toolbarResetPassword;
        this.tvTittleDetails = tvTittleDetails;
        this.tvTokenDetailsCp = tvTokenDetailsCp;
        this.usernameLayout = usernameLayout;
        this.imgThumb = null;
        this.tvName = null;
        this.tvDesc = null;
        this.tvWeight = null;
        this.tvPriceLabel = null;
        this.tvPrice = null;
        this.priceCurrency = null;
        this.tvMakingCharges = null;
        this.separator = null;
        this.tvPremiumLabel = null;
        this.tvPremium = null;
        this.separatorDelivery = null;
        this.tvDelivery = null;
        this.separatorVAT = null;
        this.tvVAT = null;
        this.branchSelector = null;
        this.add = null;
        this.cart = null;
    }

    /**
     * Mirrors the reset constructor: the card becomes root, the twenty reset fields are nulled and
     * the eighteen row views are stored as given. inflate calls it only after every lookup has
     * succeeded.
     */
    public ResetPasswordBinding(MaterialCardView root, ImageView imgThumb, TextView tvName, TextView tvDesc, TextView tvWeight, TextView tvPriceLabel, TextView tvPrice, TextView priceCurrency, TextView tvMakingCharges, View separator, TextView tvPremiumLabel, TextView tvPremium, View separatorDelivery, TextView tvDelivery, View separatorVAT, TextView tvVAT, MaterialSpinner branchSelector, TextView add, ImageView cart) {
        this.root = root;
        this.btnResendOtp = null;
        this.btnReset = null;
        this.btnVerify = null;
        this.clConfirmPassword = null;
        this.clVerify = null;
        this.emailLayout = null;
        this.etConfirmPassword = null;
        this.etEmail = null;
        this.etMobile = null;
        this.etPassword = null;
        this.etToken = null;
        this.etUsername = null;
        this.mobileLayout = null;
        this.passwordLayout = null;
        this.progressBar = null;
        this.tokenLayout = null;
        this.toolbarResetPassword = null;
        this.tvTittleDetails = null;
        this.tvTokenDetailsCp = null;
        this.usernameLayout = null;
        this.imgThumb = imgThumb;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvWeight = tvWeight;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPrice = tvPrice;
        this.priceCurrency = priceCurrency;
        this.tvMakingCharges = tvMakingCharges;
        this.separator = separator;
        this.tvPremiumLabel = tvPremiumLabel;
        this.tvPremium = tvPremium;
        this.separatorDelivery = separatorDelivery;
        this.tvDelivery = tvDelivery;
        this.separatorVAT = separatorVAT;
        this.tvVAT = tvVAT;
        this.branchSelector = branchSelector;
        this.add = add;
        this.cart = cart;
    }

    /**
     * An eSouq catalogue row, inflated against the list without attaching to it. Requires every
     * view below; the first one missing aborts with its resource name.
     */
    public static ResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params; the list attaches the
        // row itself, and the returned view is souk_item's own root, not the parent.
        View view = inflater.inflate(R.layout.souk_item, parent, false);
        // One id variable is reused for every lookup, so each throw reports the id it just
        // searched. For example, if tv_price is absent, the first five lookups pass and the
        // message ends with tv_price's full resource name.
        int id = R.id.img_thumb;
        // findChildViewById searches below the root but not the root itself. Its generic result is
        // cast on assignment, so a view of the wrong type under this id throws a
        // ClassCastException instead of the null check's exception.
        ImageView imgThumb = ViewBindings.findChildViewById(view, id);
        if (imgThumb == null) {
            // The throw leaves no partial binding: a missing view stops inflate before any binding
            // exists.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(view, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_desc;
        TextView tvDesc = ViewBindings.findChildViewById(view, id);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_weight;
        TextView tvWeight = ViewBindings.findChildViewById(view, id);
        if (tvWeight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_price_label;
        TextView tvPriceLabel = ViewBindings.findChildViewById(view, id);
        if (tvPriceLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_price;
        TextView tvPrice = ViewBindings.findChildViewById(view, id);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.price_currency;
        TextView priceCurrency = ViewBindings.findChildViewById(view, id);
        if (priceCurrency == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_making_charges;
        TextView tvMakingCharges = ViewBindings.findChildViewById(view, id);
        if (tvMakingCharges == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_premium_label;
        TextView tvPremiumLabel = ViewBindings.findChildViewById(view, id);
        if (tvPremiumLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_premium;
        TextView tvPremium = ViewBindings.findChildViewById(view, id);
        if (tvPremium == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.separator_delivery;
        View separatorDelivery = ViewBindings.findChildViewById(view, id);
        if (separatorDelivery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_delivery;
        TextView tvDelivery = ViewBindings.findChildViewById(view, id);
        if (tvDelivery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.separator_vat;
        View separatorVAT = ViewBindings.findChildViewById(view, id);
        if (separatorVAT == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tv_vat;
        TextView tvVAT = ViewBindings.findChildViewById(view, id);
        if (tvVAT == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.branch_selector;
        MaterialSpinner branchSelector = ViewBindings.findChildViewById(view, id);
        if (branchSelector == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.btn_add;
        TextView add = ViewBindings.findChildViewById(view, id);
        if (add == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.btn_cart;
        ImageView cart = ViewBindings.findChildViewById(view, id);
        if (cart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast assumes souk_item's root element is a MaterialCardView; any other root type
        // fails here even after all eighteen lookups have succeeded.
        return new ResetPasswordBinding((MaterialCardView) view, imgThumb, tvName, tvDesc, tvWeight, tvPriceLabel, tvPrice, priceCurrency, tvMakingCharges, separator, tvPremiumLabel, tvPremium, separatorDelivery, tvDelivery, separatorVAT, tvVAT, branchSelector, add, cart);
    }
}
