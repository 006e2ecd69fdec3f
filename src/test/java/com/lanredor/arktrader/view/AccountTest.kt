/*
 * Drives the account flows through Robolectric-built screens against a local GatewayServer whose
 * GatewayState keeps each change, so a test proves a change by signing in again afterwards. Before
 * each test the app's singletons are reset and the gateway is started, and after it the gateway is
 * stopped. signIn fills and taps a fresh login screen without waiting, next waits for the screen
 * an activity started and builds it with its intent, and openSettings chains both to reach
 * SettingsFragment. Refusals are read back as the latest alert dialog's message or the latest
 * toast.
 */
package com.lanredor.arktrader.view

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.view.WindowManager
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.fragment.SettingsFragment
import com.lanredor.arktrader.view.fragment.WebViewActivity
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.ServerRepository
import unnamed.AppUtils
import unnamed.PublicSettingsRepository
import unnamed.QrScannerMenu
import com.lanredor.arktrader.tapDrawerItem
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import unnamed.TradingConfigMenu
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.InMemoryAndroidKeyStore
import androidx.biometric.BiometricPrompt
import com.osensetrader.osensetrader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.gateway.GatewayAccount
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.LocalServerEntry

/**
 * The account jobs as a user reaches them (login-screen links, the settings screen), against the
 * gateway stand-in, which keeps each change: the next sign-in shows it took effect.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets freshly seeded
     * gateway data and no test sees another's sign-ups, password changes or deletions.
     */
    private val state = GatewayState.fromSeed()
    /**
     * Serves that state under the "/api/" path; it is stopped in stop because each test starts its
     * own.
     */
    private val gateway = GatewayServer(state, "/api/")

    @Before
    fun start() {
        // The app's objects outlive a test in this JVM: start as a fresh process would, signed out
        // and with the company list read again from the local entry.
        UserRepository.clearSession()
        // These caches are cleared before startLocalGateway, so this test's screens reuse nothing
        // cached from an earlier test's gateway.
        ServerRepository.getInstance().servers.clear()
        PublicSettingsRepository.settings.clear()
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
    }

    /**
     * Delegates to the package's waitFor with a 10,000 ms limit; the label says what is being
     * awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 10_000, done)

    /**
     * setup() runs the activity through create, start and resume. The login request is only
     * started here and the method returns before any answer, so callers either pass the screen to
     * next or wait for the refusal dialog.
     */
    private fun signIn(user: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.loginBinding.loginField.setText(user)
        login.loginBinding.passwordField.setText(password)
        login.loginBinding.loginButton.performClick()
        return login
    }

    /** Follows the screen that activity started, as the host would. */
    private fun next(activity: Activity): Activity {
        try {
            // peekNextStartedActivity only looks, which leaves the intent queued for the read
            // below.
            waitFor("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        } catch (e: AssertionError) {
            // Puts the latest dialog message and toast text into the failure, because this test's
            // refusals show up there instead of as a new screen.
            throw AssertionError("no next screen; dialog: ${latestDialogMessage()}, toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        // Reading nextStartedActivity removes the intent, so a later next on the same activity
        // follows whatever screen that activity starts after this one.
        val intent = shadowOf(activity).nextStartedActivity
        // Class.forName yields Class<*>, which is why the cast is unchecked; passing the intent
        // gives the new screen its extras.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Gives null when no alert dialog has been shown yet; the message is read through the dialog's
     * shadow.
     */
    private fun latestDialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun aDemoAccountSignedUpVerifiesItsEmailAndSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The demo button leads to the sign-up screen, which next builds as RegisterActivity.
        login.findViewById<View>(R.id.demoButton)!!.performClick()
        val register = next(login) as RegisterActivity
        register.binding.userNameInput.setText("newbie")
        register.binding.passwordInput.setText("secret1")
        register.binding.emailInput.setText("newbie@mail.example")
        register.binding.signUpButton.performClick()
        // A successful sign-up shows only as the register screen finishing.
        waitFor("the sign-up") { register.isFinishing }

        // the e-mail is not verified yet: the login screen asks for the mailed token
        val again = signIn("newbie", "secret1")
        // Tapping this refusal's positive button opens the dialog that takes the e-mail and its
        // token.
        waitFor("the error dialog") { latestDialogMessage() == "Email not verified" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the e-mail dialog") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.et_email) != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.et_email)!!.setText("newbie@mail.example")
        // GatewayAccount.lastSent reads back the token the gateway recorded for that address.
        dialog.findViewById<EditText>(R.id.et_token)!!.setText(GatewayAccount.lastSent("newbie@mail.example"))
        dialog.findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitFor("the verification") { !dialog.isShowing }

        // The same login screen is reused because its fields still hold newbie and secret1, so
        // only the button is tapped.
        again.loginBinding.loginButton.performClick()
        assertTrue(next(again) is MainActivity)
        // The session must hold 1005, the id this sign-up is expected to get from the seeded
        // gateway.
        assertEquals("1005", AppSession.instance.userId)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedToken() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgotPasswordButton)!!.performClick()
        val reset = next(login) as ResetPasswordActivity
        reset.resetPasswordBinding.etEmail.setText("demo@mail.example")
        reset.resetPasswordBinding.btnVerify.performClick()
        // The token and new-password fields appear once the gateway accepts the e-mail.
        waitFor("the token step") { reset.resetPasswordBinding.clConfirmPassword.visibility == View.VISIBLE }
        reset.resetPasswordBinding.etToken.setText(GatewayAccount.lastSent("demo@mail.example"))
        reset.resetPasswordBinding.etPassword.setText("fresh123")
        reset.resetPasswordBinding.etConfirmPassword.setText("fresh123")
        reset.resetPasswordBinding.btnReset.performClick()
        // A completed reset returns the user to the login screen; the sign-in after it proves that
        // the gateway keeps the new password.
        assertTrue(next(reset) is LoginActivity)
        assertTrue(next(signIn("demo", "fresh123")) is MainActivity)
    }

    /** Signs in as demo and opens the settings screen from the drawer's settings item. */
    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        // demo / demo123 is the seeded account that the settings tests use.
        val main = next(signIn("demo", "demo123")) as MainActivity
        tapDrawerItem(main, TradingConfigMenu)
        // The fragment swap is not immediate, so the wait ends once the current fragment is a
        // SettingsFragment with a created view, which its binding needs.
        waitFor("the settings screen") { (main.currentFragment as? SettingsFragment)?.view != null }
        return main to main.currentFragment as SettingsFragment
    }

    @Test
    fun aChangedPasswordKeepsTheRulesAndIsTheOneThatSignsIn() {
        val (main, settings) = openSettings()
        settings.binding.btnChangePassword.performClick()
        val change = next(main) as ChangePasswordActivity
        // the public settings ask for 6 characters at least
        waitFor("the password rules") { change.binding.layoutAtLeastCharLength.visibility == View.VISIBLE }
        // "abc" has 3 characters, under the 6 required, so the change button stays disabled;
        // "newpass1" has 8 and enables it.
        change.binding.etNewPassword.setText("abc")
        assertFalse(change.binding.btnChangePassword.isEnabled)
        change.binding.etNewPassword.setText("newpass1")
        assertTrue(change.binding.btnChangePassword.isEnabled)
        change.binding.etCurrentPassword.setText("demo123")
        change.binding.etConfirmPassword.setText("newpass1")
        change.binding.btnChangePassword.performClick()
        waitFor("the change") { change.isFinishing }

        // After the change the gateway refuses the old password with its message, and the new
        // password signs in.
        signIn("demo", "demo123")
        waitFor("the refusal") { latestDialogMessage() == "Invalid username or password" }
        assertTrue(next(signIn("demo", "newpass1")) is MainActivity)
    }

    @Test
    fun profileEditsAreReadBack() {
        val (main, settings) = openSettings()
        settings.binding.btnProfile.performClick()
        val profile = next(main) as ProfileActivity
        // The profile is loaded from the gateway; "Trader" is demo's seeded last name.
        waitFor("the profile") { profile.profile != null }
        assertEquals("Trader", profile.binding.lastNameInput.text.toString())
        profile.binding.lastNameInput.setText("Changed")
        profile.binding.saveButton.performClick()
        waitFor("the save") { profile.isFinishing }

        // The same settings fragment starts a fresh ProfileActivity that loads the profile again,
        // so the new name shows that the gateway kept it.
        settings.binding.btnProfile.performClick()
        val again = next(main) as ProfileActivity
        waitFor("the profile") { again.profile != null }
        assertEquals("Changed", again.binding.lastNameInput.text.toString())
    }

    @Test
    fun twoFactorSetUpWithItsCodeIsAskedAtSignIn() {
        val (main, settings) = openSettings()
        // Precondition: the seeded demo account starts without two-factor sign-in.
        assertFalse(AppContext.AppSession.getAccountSettings().twoFactorEnabled)
        settings.binding.btnTwoFactor.performClick()
        val setup = next(main) as Enable2FAActivity
        waitFor("the set-up key") { setup.binding.tvSetupKey.text.isNotEmpty() }
        val key = setup.binding.tvSetupKey.text.toString()
        // a wrong code is refused
        val wrong = if (GatewayAccount.totpNow(key) == "000000") "111111" else "000000"
        setup.binding.etCode.setText(wrong)
        setup.binding.btnVerify.performClick()
        waitFor("the refusal") { latestDialogMessage() == "Invalid code" }
        // totpNow computes the current code for the shown key, as an authenticator app would.
        setup.binding.etCode.setText(GatewayAccount.totpNow(key))
        setup.binding.btnVerify.performClick()
        waitFor("the set-up") { setup.isFinishing }

        // sign-in now asks for the authenticator's code, and takes it
        val login = signIn("demo", "demo123")
        // Signing in with the right password now stops at a code dialog instead of the main
        // screen.
        waitFor("the code dialog") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.codeInput) != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.codeInput)!!.setText(GatewayAccount.totpNow(key))
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        assertTrue(next(login) is MainActivity)
        // The account settings now report two-factor as on.
        assertTrue(AppContext.AppSession.getAccountSettings().twoFactorEnabled)
    }

    @Test
    fun aDeletedAccountCanNoLongerSignIn() {
        val (main, settings) = openSettings()
        settings.binding.btnDeleteAccount.performClick()
        // The password dialog is present right after the click, so no wait is needed here.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("demo123")
        dialog.findViewById<View>(R.id.btn_verify)!!.performClick()
        // the user is told, and signed out: the login screen opens
        assertTrue(next(main) is LoginActivity)
        assertFalse(dialog.isShowing)
        // The toast text is compared with the app's own string resource rather than a fixed text.
        assertEquals(main.getString(R.string.account_deleted), ShadowToast.getTextOfLatestToast())
        // the name no longer signs in
        signIn("demo", "demo123")
        // The gateway now treats demo as an unknown name, not as a wrong password.
        waitFor("the refusal") { latestDialogMessage() == "username is not registered" }
    }

    @Test
    fun settingsTakeEffectAndPersist() {
        val (main, settings) = openSettings()
        // Setting isChecked runs the switch's listener at once, so the window flag is already set
        // on the next line.
        settings.binding.switchKeepScreenOn.isChecked = true
        assertTrue(shadowOf(main.window).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        // the switch starts the main screen anew (the first commit's own choice), which keeps the screen on
        assertTrue(shadowOf((next(main) as MainActivity).window).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        settings.binding.switchMuteSounds.isChecked = true
        settings.binding.switchQuoteGrouping.isChecked = true
        // The mute setting is read from the app's preferences under "isMuteSounds", with false
        // when the key is absent.
        assertTrue(AppUtils.getPrefs().pull("isMuteSounds", false))

        tapDrawerItem(main, TradingConfigMenu)
        // Waits for a new SettingsFragment rather than the old instance, so the switches below are
        // read back from what was stored and not left over from the taps above.
        waitFor("the settings screen again") { (main.currentFragment as? SettingsFragment)?.let { it !== settings && it.view != null } == true }
        val again = main.currentFragment as SettingsFragment
        assertTrue(again.binding.switchKeepScreenOn.isChecked)
        assertTrue(again.binding.switchMuteSounds.isChecked)
        assertTrue(again.binding.switchQuoteGrouping.isChecked)

        // the terms open in the in-app web page
        again.binding.btnTerms.performClick()
        // The web page is not built; only the started intent's target and its "url" extra are
        // checked.
        val terms = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // The URL is the local gateway's port followed by /pages/eula.html.
        assertEquals("http://127.0.0.1:${gateway.port()}/pages/eula.html", terms.getStringExtra("url"))
    }

    @Test
    fun aCodeScannedFromTheDrawerSignsInOnceItsPasswordIsConfirmed() {
        val main = next(signIn("demo", "demo123")) as MainActivity
        // scan taps the drawer's scanner item, checks that a CaptureActivity was started for a
        // result, and drops that start from the queue. It then hands main the scanned text as a
        // RESULT_OK result.
        fun scan(text: String) {
            tapDrawerItem(main, QrScannerMenu)
            val scanner = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(CaptureActivity::class.java.name, scanner.component!!.className)
            // the scanner's screen is the device's: its start is not followed here
            assertEquals(scanner, shadowOf(main).nextStartedActivity)
            shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, android.content.Intent().putExtra(Intents.Scan.RESULT, text))
        }
        scan("not a login code")
        // Text that is not a login code is refused with this toast.
        assertEquals("QR Code is Invalid.", ShadowToast.getTextOfLatestToast())

        // A login code is JSON naming the company, the user and the password; it opens a dialog
        // that asks for the password again.
        scan("""{"companyName":"${LocalServerEntry.COMPANY_NAME}","userName":"demo","password":"demo123"}""")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.codeInput)!!.setText("wrong")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        // A password that differs from the code's is refused with a toast, and the same dialog
        // takes the next try.
        assertEquals("Password is Invalid.", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.codeInput)!!.setText("demo123")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        // the code's company is selected and its login is filled in and sent from the login screen
        assertFalse(dialog.isShowing)
        assertEquals(LocalServerEntry.COMPANY_NAME, ServerRepository.currentServer.companyName)
        // main first starts the login screen and that screen then starts MainActivity, which is
        // why next is called twice.
        assertTrue(next(next(main)) is MainActivity)
        assertEquals("demo", AppSession.instance.userName)
    }

    @Test
    fun fingerprintSignInReusesTheStoredPassword() {
        // An in-memory Android keystore lets the app create its key and cipher under Robolectric.
        InMemoryAndroidKeyStore.install()
        // the device checks fingerprints: the start after the login offers fingerprint sign-in
        val sensor = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        // The shadowed BiometricManager reports a strong biometric sensor that is ready, so the
        // app offers fingerprint sign-in.
        sensor.setCanAuthenticate(true)
        sensor.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val main = next(signIn("demo", "demo123")) as MainActivity
        // Idling the main looper lets the offer's dialog appear before its positive button is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the sensor's state outlives this test in the JVM: the later sign-ins are on a device without one
        sensor.setCanAuthenticate(false)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The prompt is open when the androidx.biometric fragment is attached under its tag.
        assertTrue(main.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null)
        fingerprintMatches(main)
        // After the match the app stores an encrypted wrapper in biometric_prefs, and the plain
        // password must not appear in it.
        val stored = main.getSharedPreferences("biometric_prefs", 0).getString("ciphertext_wrapper", null)!!
        assertFalse(stored.contains("demo123"))

        // the login screen opens the prompt; a matched finger signs in
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With a wrapper stored, the fresh login screen opens the prompt by itself.
        assertTrue(login.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null)
        fingerprintMatches(login)
        assertTrue(next(login) is MainActivity)
        assertEquals("demo", AppSession.instance.userName)
    }

    /**
     * The sensor matched a finger: the prompt hands the app's callback the cipher it was opened
     * with, as the library does (its result's constructor and the prompt's state are its own).
     */
    private fun fingerprintMatches(screen: androidx.fragment.app.FragmentActivity) {
        // The prompt's view model is scoped to the screen, so this returns the same instance the
        // open BiometricFragment uses.
        val prompt = androidx.lifecycle.ViewModelProvider(screen)[androidx.biometric.BiometricViewModel::class.java]
        // read calls a non-public, no-argument getter of the view model by name through
        // reflection.
        fun <T> read(name: String) = prompt.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(prompt) as T
        // Built with the CryptoObject the prompt holds and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(read<BiometricPrompt.CryptoObject>("getCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // The app's callback is called directly, as the library would call it after a match.
        read<BiometricPrompt.AuthenticationCallback>("getClientCallback").onAuthenticationSucceeded(result)
    }

    /**
     * After a sign-in the main screen asks for the terms the gateway does not have accepted, and for
     * a password the gateway marks for change; accepted terms are not asked again.
     */
    @Test
    fun termsAreAskedUntilAcceptedAndAMarkedPasswordMustBeChanged() {
        // newtrader, account 1004 per the check below, has no accepted terms and a password the
        // gateway marks for change.
        val screen = com.lanredor.arktrader.signInToMainScreen("newtrader", "new123")
        val main = screen.get()
        waitFor("the terms") { main.supportFragmentManager.findFragmentByTag("terms") != null }
        val terms = main.supportFragmentManager.findFragmentByTag("terms")!!.requireView()
        val accept = terms.findViewById<View>(R.id.btn_primary)!!
        // Accept stays disabled until the check box is ticked.
        assertFalse(accept.isEnabled)
        terms.findViewById<android.widget.CheckBox>(R.id.check_box)!!.isChecked = true
        accept.performClick()
        // the app goes to the background before the gateway answers, and comes back
        screen.pause().stop()
        // The gateway must record the acceptance and the terms fragment must be removed, both
        // while the screen is stopped.
        waitFor("the terms accepted") { state.termsAccepted(1004) && main.supportFragmentManager.findFragmentByTag("terms") == null }
        screen.restart().resume()

        // Exactly one shown alert dialog carries the change-required message; single fails if
        // there are none or several.
        val change = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .single { shadowOf(it).message == main.getString(R.string.change_password_required_message) }
        change.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val changing = next(main) as ChangePasswordActivity
        // the gateway's password rules hold on this path too
        waitFor("the password rules") { changing.binding.layoutAtLeastCharLength.visibility == View.VISIBLE }
        // "ab1" has 3 characters, under the 6 the rules need.
        changing.binding.etNewPassword.setText("ab1")
        assertFalse(changing.binding.btnChangePassword.isEnabled)
        changing.binding.etCurrentPassword.setText("new123")
        changing.binding.etNewPassword.setText("fresh1")
        changing.binding.etConfirmPassword.setText("fresh1")
        changing.binding.btnChangePassword.performClick()
        waitFor("the change") { changing.isFinishing }
        assertEquals(main.getString(R.string.password_change_successfully), ShadowToast.getTextOfLatestToast())
        // back on the main screen, signed out: the login screen opens
        screen.pause().resume()
        assertTrue(next(main) is LoginActivity)

        val again = com.lanredor.arktrader.signInToMainScreen("newtrader", "fresh1").get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The second sign-in shows no terms fragment, because the gateway kept the acceptance.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("terms"))
    }
}
