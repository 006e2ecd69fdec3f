/*
 * Handles a click on a login error dialog by reading the error message. If the message says the
 * email is not verified, it builds a verification dialog whose resend and confirm buttons get
 * their own listeners. If it says the mobile is not verified, it builds an OTP dialog whose submit
 * listener gets the typed login text, and it shows that dialog through showMobileOTPDialog. Any
 * other message does nothing.
 */
package com.lanredor.arktrader.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import unnamed.ActionClickListener3;
import unnamed.ClickDispatcher;
import unnamed.DialogOtpBinding;
import unnamed.FormViewHolder;
import unnamed.LoginBinding;
import unnamed.LoginClickListener2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VerificationDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final String message;

    public VerificationDialogListener(LoginActivity loginActivity, String message) {
        this.message = message;
        this.activity = loginActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultCode = LoginActivity.defaultCode;
        String message = this.message;
        // The match ignores case, so "EMAIL NOT VERIFIED" counts. The email check comes first, so
        // a message holding both phrases takes the email path.
        boolean emailNotVerified = StringsKt.contains(message, "Email not verified", true);
        LoginActivity loginActivity = this.activity;
        if (emailNotVerified) {
            ViewGroup contentView = (ViewGroup) loginActivity.findViewById(android.R.id.content);
            FormViewHolder emailBinding = FormViewHolder.inflateVerification(loginActivity.getLayoutInflater());
            AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
            builder.setView(emailBinding.root);
            AlertDialog create = builder.create();
            ((Button) emailBinding.resendButton).setOnClickListener(new ClickDispatcher(22, emailBinding, loginActivity));
            ((Button) emailBinding.confirmButton).setOnClickListener(new ActionClickListener3(emailBinding, loginActivity, create, 2));
            // Shown directly, unlike the OTP dialog, which the activity shows.
            create.show();
        } else if (StringsKt.contains(message, "Mobile not verified", true)) {
            // If loginBinding is unset, the branch ends in an uninitialized-property exception
            // rather than a dialog.
            LoginBinding loginBinding = loginActivity.loginBinding;
            if (loginBinding != null) {
                // The text is read once here. The submit listener gets the login as typed at this
                // click, not later edits.
                String loginText = ((MaterialAutoCompleteTextView) loginBinding.loginField).getText().toString();
                DialogOtpBinding otpBinding = DialogOtpBinding.inflate(loginActivity.getLayoutInflater());
                AlertDialog.Builder builder2 = new AlertDialog.Builder(loginActivity);
                builder2.setView(otpBinding.root);
                AlertDialog create2 = builder2.create();
                ((Button) otpBinding.submitButton).setOnClickListener(new LoginClickListener2(otpBinding, loginActivity, loginText, create2, 1));
                loginActivity.showMobileOTPDialog(create2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
            throw null;
        }
    }
}
