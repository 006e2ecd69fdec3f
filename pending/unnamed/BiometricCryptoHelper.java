/*
 * Converts between an IdentityCredential and the BiometricPrompt.CryptoObject that wraps it, so a
 * biometric prompt can guard that credential and give it back.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

public abstract class BiometricCryptoHelper {
    public static BiometricPrompt.CryptoObject wrapCredential(IdentityCredential iCredStore) {
        return new BiometricPrompt.CryptoObject(iCredStore);
    }

    public static IdentityCredential unwrapCredential(BiometricPrompt.CryptoObject obj) {
        return obj.getIdentityCredential();
    }
}
