package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_reset_password. ResetPasswordActivity looks each view up itself and
 * passes them here in constructor order. clVerify is the first step (email, mobile or username and
 * the verify button); clConfirmPassword is the second step (token, new password and its
 * confirmation, reset and resend-OTP buttons).
 */
public final class ResetPasswordBinding {

    public final ConstraintLayout root;

    public final AppCompatButton btnResendOtp;

    public final AppCompatButton btnReset;

    public final AppCompatButton btnVerify;

    public final ConstraintLayout clConfirmPassword;

    public final ConstraintLayout clVerify;

    public final TextInputLayout emailLayout;

    public final TextInputEditText etConfirmPassword;

    public final TextInputEditText etEmail;

    public final TextInputEditText etMobile;

    public final TextInputEditText etPassword;

    public final TextInputEditText etToken;

    public final TextInputEditText etUsername;

    public final TextInputLayout mobileLayout;

    public final TextInputLayout passwordLayout;

    public final ProgressBar progressBar;

    public final TextInputLayout tokenLayout;

    public final Toolbar toolbarResetPassword;

    public final TextView tvTittleDetails;

    public final TextView tvTokenDetailsCp;

    public final TextInputLayout usernameLayout;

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
    }
}
