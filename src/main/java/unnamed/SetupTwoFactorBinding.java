package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_setup_2fa, the authenticator set-up dialog (ViewHolderAdapter kind 7):
 * the QR code image, the secret code with its copy button, and the code field with the verify
 * button.
 */
public final class SetupTwoFactorBinding {

    public final ConstraintLayout root;

    public final Button btnCopy;

    public final Button btnVerify;

    public final EditText etCode;

    public final ImageView imgQrCode;

    public final TextView tvSecurityCode;

    public SetupTwoFactorBinding(ConstraintLayout root, Button btnCopy, Button btnVerify, EditText etCode, ImageView imgQrCode, TextView tvSecurityCode) {
        this.root = root;
        this.btnCopy = btnCopy;
        this.btnVerify = btnVerify;
        this.etCode = etCode;
        this.imgQrCode = imgQrCode;
        this.tvSecurityCode = tvSecurityCode;
    }
}
