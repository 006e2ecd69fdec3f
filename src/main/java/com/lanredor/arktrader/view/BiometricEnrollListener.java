/*
 * Responds to a dialog click by starting a biometric prompt bound to an encrypting cipher. The
 * button code is ignored, so any button starts the flow. A failure passes its message to
 * authFailed, and a success hands the result to encryptAndStorePassword.
 */
package com.lanredor.arktrader.view;

import android.content.DialogInterface;

import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;

import kotlin.Unit;
import unnamed.AppUtilHub;
import unnamed.BiometricPromptHelper;

public final class BiometricEnrollListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public BiometricEnrollListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultCode = MainActivity.defaultCode;
        MainActivity mainActivity = this.activity;
        // Replaces the activity's navigationHelper before the cipher is created.
        mainActivity.navigationHelper = new AppUtilHub(8);
        // Wrapping the cipher in a CryptoObject means the successful result carries the cipher
        // unlocked by the user's authentication.
        Cipher createEncryptCipher = AppUtilHub.createEncryptCipher();
        String promptTag = BiometricPromptHelper.tag;
        // Authenticate with an encrypting cipher so the password can be stored on success
        BiometricPromptHelper.createPrompt(mainActivity,
                message -> { mainActivity.authFailed(message); return Unit.INSTANCE; },
                result -> { mainActivity.encryptAndStorePassword(result); return Unit.INSTANCE; })
                .authenticate(BiometricPromptHelper.buildPromptInfo(mainActivity), new BiometricPrompt.CryptoObject(createEncryptCipher));
    }
}
