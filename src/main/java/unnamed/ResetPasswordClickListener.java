/*
 * Handles the buttons of ResetPasswordActivity, chosen by mode: go back, request a reset, confirm
 * a new password with a token, or resend the one-time code. The request and confirm paths validate
 * input from the activity's view binding, show the progress bar first, and hide it again with a
 * field error on the first failed check. A valid request stores its response handler in the static
 * UserRepository.resetPasswordCallback. It also builds the Retrofit call, stores it in
 * UserRepository.mResetPasswordCall and enqueues it. Because those fields are static, a newer
 * request replaces the handler and call of an earlier one.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.OTPType;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.ResetPasswordActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.osensetrader.osensetrader.R;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements View.OnClickListener {
    /**
     * 0 means back, 1 sends a reset request, 2 confirms the new password, and any other value
     * resends the code.
     */
    public final int mode;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity resetPasswordActivity, int i) {
        this.mode = i;
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        ResetPasswordActivity resetPasswordActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Goes through the back dispatcher, so registered back callbacks get the chance to
                // handle it.
                resetPasswordActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1: {
                // Every binding read throws UninitializedPropertyAccessException if the binding is
                // not set yet; the throw after it is never reached.
                ResetPasswordBinding resetPasswordBinding = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                ((ProgressBar) resetPasswordBinding.progressBar).setVisibility(View.VISIBLE);
                // usernameMode decides whether the username or the e-mail field identifies the
                // account.
                if (resetPasswordActivity.usernameMode) {
                    ResetPasswordBinding resetPasswordBinding2 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    String username = String.valueOf(((TextInputEditText) resetPasswordBinding2.etUsername).getText());
                    // An empty username shows an error on usernameLayout and sends nothing;
                    // whitespace counts as non-empty.
                    if (username.length() == 0) {
                        ResetPasswordBinding resetPasswordBinding3 = resetPasswordActivity.resetPasswordBinding;
                        if (resetPasswordBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                            throw null;
                        }
                        ((TextInputLayout) resetPasswordBinding3.usernameLayout).setError(resetPasswordActivity.getString(R.string.error_username_required));
                        ResetPasswordBinding resetPasswordBinding4 = resetPasswordActivity.resetPasswordBinding;
                        if (resetPasswordBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                            throw null;
                        }
                        ((ProgressBar) resetPasswordBinding4.progressBar).setVisibility(View.GONE);
                    } else {
                        // The handler must be in place before the call is enqueued, since
                        // UserRepository holds both for the response.
                        UserRepository.resetPasswordCallback = new MultiPurposeHelper(1, resetPasswordActivity, username);
                        Call call = ApiService.api.forgotPasswordByUsername(username);
                        UserRepository.mResetPasswordCall = call;
                        // A null call from the API throws at this point instead of being enqueued.
                        if (call == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mResetPasswordCall");
                            throw null;
                        }
                        // The username request uses RetrofitCallback mode 17; the e-mail request
                        // below uses 18.
                        call.enqueue(new RetrofitCallback(17));
                    }
                } else {
                    ResetPasswordBinding resetPasswordBinding5 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    String email = String.valueOf(((TextInputEditText) resetPasswordBinding5.etEmail).getText());
                    // matches requires the whole text to fit the activity's pattern, so an empty
                    // field fails here too.
                    if (!resetPasswordActivity.emailPattern.matcher(email).matches()) {
                        ResetPasswordBinding resetPasswordBinding6 = resetPasswordActivity.resetPasswordBinding;
                        if (resetPasswordBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                            throw null;
                        }
                        ((TextInputLayout) resetPasswordBinding6.emailLayout).setError(resetPasswordActivity.getString(R.string.error_not_valid_email));
                        ResetPasswordBinding resetPasswordBinding7 = resetPasswordActivity.resetPasswordBinding;
                        if (resetPasswordBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                            throw null;
                        }
                        ((ProgressBar) resetPasswordBinding7.progressBar).setVisibility(View.GONE);
                    } else {
                        // ViewHolderAdapter in mode 4 receives the e-mail request's result.
                        UserRepository.resetPasswordCallback = new ViewHolderAdapter(resetPasswordActivity, 4);
                        Call call = ApiService.api.forgotPasswordByEmail(email);
                        UserRepository.mResetPasswordCall = call;
                        if (call == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mResetPasswordCall");
                            throw null;
                        }
                        // On success the progress bar stays visible; nothing here hides it.
                        call.enqueue(new RetrofitCallback(18));
                    }
                }
                return;
            }
            case 2: {
                ResetPasswordBinding resetPasswordBinding8 = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                ((ProgressBar) resetPasswordBinding8.progressBar).setVisibility(View.VISIBLE);
                ResetPasswordBinding resetPasswordBinding9 = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                // All three fields are read before any check, and confirmPassword is used only for
                // the comparison below.
                String password = String.valueOf(((TextInputEditText) resetPasswordBinding9.etPassword).getText());
                ResetPasswordBinding resetPasswordBinding10 = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                String confirmPassword = String.valueOf(((TextInputEditText) resetPasswordBinding10.etConfirmPassword).getText());
                ResetPasswordBinding resetPasswordBinding11 = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                String token = String.valueOf(((TextInputEditText) resetPasswordBinding11.etToken).getText());
                String account;
                // The account sent with the confirmation is the username, or else the address
                // typed into etEmail.
                if (resetPasswordActivity.usernameMode) {
                    ResetPasswordBinding resetPasswordBinding12 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    account = String.valueOf(((TextInputEditText) resetPasswordBinding12.etUsername).getText());
                } else {
                    ResetPasswordBinding resetPasswordBinding13 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    account = String.valueOf(((TextInputEditText) resetPasswordBinding13.etEmail).getText());
                }
                // A username reset accepts any non-empty token, an e-mail reset expects a 36 character token
                boolean tokenValid = resetPasswordActivity.usernameMode ? token.length() > 0 : token.length() == 36;
                // Checks run in a fixed order, token, then match, then emptiness, and the first
                // failure returns. Example: in e-mail mode a 35-character token fails here before
                // the passwords are looked at.
                if (!tokenValid) {
                    ResetPasswordBinding resetPasswordBinding14 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((TextInputLayout) resetPasswordBinding14.tokenLayout).setError(resetPasswordActivity.getString(R.string.error_token_not_valid));
                    ResetPasswordBinding resetPasswordBinding15 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((ProgressBar) resetPasswordBinding15.progressBar).setVisibility(View.GONE);
                    return;
                }
                // Example: "abc" against "abd" shows the mismatch error on passwordLayout.
                if (!password.equals(confirmPassword)) {
                    ResetPasswordBinding resetPasswordBinding16 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((TextInputLayout) resetPasswordBinding16.passwordLayout).setError(resetPasswordActivity.getString(R.string.error_confirm_does_not_match));
                    ResetPasswordBinding resetPasswordBinding17 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((ProgressBar) resetPasswordBinding17.progressBar).setVisibility(View.GONE);
                    return;
                }
                // Two empty fields pass the match check, so emptiness is caught only here.
                if (password.length() <= 0) {
                    ResetPasswordBinding resetPasswordBinding18 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((TextInputLayout) resetPasswordBinding18.passwordLayout).setError(resetPasswordActivity.getString(R.string.error_password_empty));
                    ResetPasswordBinding resetPasswordBinding19 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((ProgressBar) resetPasswordBinding19.progressBar).setVisibility(View.GONE);
                    return;
                }
                // CallbackHandler in mode 2 handles the confirm response.
                UserRepository.resetPasswordCallback = new CallbackHandler(resetPasswordActivity, 2);
                // The typed password fills both password slots, followed by the token and the
                // account.
                Call call = ApiService.api.resetPassword(new DataModel.ConfirmPasswordData(password, password, token, account));
                UserRepository.mResetPasswordCall = call;
                if (call == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mResetPasswordCall");
                    throw null;
                }
                // The confirm request uses RetrofitCallback mode 17, the same as the username
                // request.
                call.enqueue(new RetrofitCallback(17));
                return;
            }
            default:
                // With no pending value stored on the activity, the click does nothing, not even
                // show the progress bar.
                if (resetPasswordActivity.pendingValue.length() != 0) {
                    ResetPasswordBinding resetPasswordBinding20 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((ProgressBar) resetPasswordBinding20.progressBar).setVisibility(View.VISIBLE);
                    // The resend button is disabled before sending; this listener never re-enables
                    // it.
                    ResetPasswordBinding resetPasswordBinding21 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    ((AppCompatButton) resetPasswordBinding21.btnResendOtp).setEnabled(false);
                    // The code is requested for the reset-password purpose, and
                    // MultiPurposeHandler in mode 28 receives the result.
                    UserRepository.sendOtp(resetPasswordActivity.pendingValue, OTPType.RESET_PASSWORD, new MultiPurposeHandler(resetPasswordActivity, 28));
                }
                return;
        }
    }
}
