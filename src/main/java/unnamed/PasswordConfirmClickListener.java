/*
 * Both branches run the same check. The code input's text is compared with userData.getPassword().
 * On a match the dialog is dismissed and then onConfirmed is invoked; otherwise a short toast is
 * shown and the dialog stays open for another try. The branches differ only in which activity
 * subclass the toast's context is cast to.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanredor.arktrader.data.model.QRUserData;
import com.lanredor.arktrader.view.BaseActivity;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The confirm button of a scanned QR code's password dialog (the code field of dialog_otp): the
 * typed password must be the code's own; then the dialog closes and onConfirmed goes on with the
 * login. Action 0 is the login screen's scan, any other the main screen's.
 */
public final class PasswordConfirmClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final Function0 onConfirmed;
    public final QRUserData userData;
    public final DialogOtpBinding binding;
    public final int action;

    /**
     * action picks the branch in onClick. A value of 0 needs activity to be a LoginActivity, and
     * any other value needs a MainActivity, or the cast for the toast fails.
     */
    public PasswordConfirmClickListener(DialogOtpBinding dialogOtpBinding, QRUserData userData, AlertDialog alertDialog, Function0 function0, BaseActivity baseActivity, int action) {
        this.action = action;
        this.binding = dialogOtpBinding;
        this.userData = userData;
        this.dialog = alertDialog;
        this.onConfirmed = function0;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Function0 onConfirmed = this.onConfirmed;
        Dialog alertDialog = this.dialog;
        QRUserData userData = this.userData;
        DialogOtpBinding dialogOtpBinding = this.binding;
        switch (this.action) {
            case 0: {
                int n = LoginActivity.defaultCode;
                // Intrinsics.areEqual is null-aware, and the typed text is never null, so a null
                // stored password never matches.
                if (Intrinsics.areEqual(((EditText) dialogOtpBinding.codeInput).getText().toString(), userData.getPassword())) {
                    // dismiss runs before onConfirmed, so the dialog is already closing when the
                    // callback starts.
                    alertDialog.dismiss();
                    onConfirmed.invoke();
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((LoginActivity) baseActivity, "Password is Invalid.", 0).show();
                }
                return;
            }
            default: {
                int n = MainActivity.defaultCode;
                // Same password check as the login branch.
                if (Intrinsics.areEqual(((EditText) dialogOtpBinding.codeInput).getText().toString(), userData.getPassword())) {
                    alertDialog.dismiss();
                    onConfirmed.invoke();
                } else {
                    Toast.makeText((MainActivity) baseActivity, "Password is Invalid.", 0).show();
                }
                return;
            }
        }
    }
}
