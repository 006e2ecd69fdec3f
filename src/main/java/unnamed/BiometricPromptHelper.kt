package unnamed

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.osensetrader.osensetrader.R

/**
 * Builds the fingerprint prompt (androidx.biometric) of the fingerprint sign-in: its callbacks run
 * on the main thread; an error (cancel included) hands its message to onError, a success hands the
 * result, with the cipher the prompt was given, to onSuccess. A failed attempt only lets the user
 * try again.
 */
object BiometricPromptHelper {
    /** Log tag of the fingerprint sign-in. */
    @JvmField
    val tag: String = "BiometricPromptHelper"

    @JvmStatic
    fun createPrompt(
        activity: FragmentActivity,
        onError: (String) -> Unit,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
    ): BiometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errString.toString())
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess(result)
        })

    /** Fingerprint only, with a cancel button (device credentials cannot carry a cipher). */
    @JvmStatic
    fun buildPromptInfo(activity: FragmentActivity): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(activity.getString(R.string.fingerprint_login))
        .setSubtitle(activity.getString(R.string.fingerprint_prompt_subtitle))
        .setNegativeButtonText(activity.getString(android.R.string.cancel))
        .build()
}
