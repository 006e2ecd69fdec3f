/*
 * Forwards Android fingerprint authentication events to the callback stored in the mediator's
 * binding, cast to AuthResultHandler. Errors go straight to onError. Failures and help messages
 * are posted to flows on the dialog that the handler holds through a weak reference, and each flow
 * is created on its first use. A success wraps whichever crypto primitive is present into an
 * AuthResult and passes it to onSuccess.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final ObjectMediator mediator;

    public FingerprintAuthCallback(ObjectMediator objectMediator) {
        this.mediator = objectMediator;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        ((AuthResultHandler) ((StatementsBinding) this.mediator.binding).callback).onError(i, charSequence);
    }

    @Override
    public final void onAuthenticationFailed() {
        // The dialog may already have been collected, so the reference is checked first, and
        // failures are posted only while the dialog's listening flag is set.
        Reference weakReference = ((AuthResultHandler) ((StatementsBinding) this.mediator.binding).callback).dialogRef;
        if (weakReference.get() != null && ((FingerprintDialog) weakReference.get()).listening) {
            FingerprintDialog fingerprintDialog = (FingerprintDialog) weakReference.get();
            ListStateFlow stateFlow = fingerprintDialog.failureFlow;
            // The flow is created on the first failure and stored on the dialog, so later failures
            // post to the same flow.
            if (stateFlow == null) {
                stateFlow = new ListStateFlow();
                fingerprintDialog.failureFlow = stateFlow;
            }
            FingerprintDialog.postValue(stateFlow, Boolean.TRUE);
        }
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        Reference weakReference = ((AuthResultHandler) ((StatementsBinding) this.mediator.binding).callback).dialogRef;
        // Unlike failures, help text is posted whether or not the dialog is listening.
        if (weakReference.get() != null) {
            FingerprintDialog fingerprintDialog = (FingerprintDialog) weakReference.get();
            ListStateFlow stateFlow = fingerprintDialog.helpFlow;
            if (stateFlow == null) {
                stateFlow = new ListStateFlow();
                fingerprintDialog.helpFlow = stateFlow;
            }
            FingerprintDialog.postValue(stateFlow, charSequence);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // The platform result is unwrapped into a holder whose cipher, signature or mac may be
        // set.
        CryptoHolder cryptoObject = CryptoWrapper.toCryptoObject(CryptoWrapper.unwrap(authenticationResult));
        ObjectMediator objectMediator = this.mediator;
        objectMediator.getClass();
        AuthCrypto authCrypto = null;
        // Cipher is preferred over signature and signature over mac; with no crypto object, or
        // none of the three set, the result carries null crypto.
        if (cryptoObject != null) {
            Cipher cipher = cryptoObject.cipher;
            if (cipher != null) {
                authCrypto = new AuthCrypto(cipher);
            } else {
                Signature signature = cryptoObject.signature;
                if (signature != null) {
                    authCrypto = new AuthCrypto(signature);
                } else {
                    Mac mac = cryptoObject.mac;
                    if (mac != null) {
                        authCrypto = new AuthCrypto(mac);
                    }
                }
            }
        }
        AuthResult authResult = new AuthResult(authCrypto, 2);
        ((AuthResultHandler) ((StatementsBinding) objectMediator.binding).callback).onSuccess(authResult);
    }
}
