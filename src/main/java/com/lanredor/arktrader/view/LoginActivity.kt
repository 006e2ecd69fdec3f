package com.lanredor.arktrader.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.data.repository.LoginRepository
import com.lanredor.arktrader.view.viewmodel.LoginViewModel
import com.osensetrader.osensetrader.R
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import unnamed.AccountNameAdapter
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.AppUtilHub
import unnamed.BiometricPromptHelper
import unnamed.EncryptedPayload2
import androidx.biometric.BiometricPrompt
import com.google.gson.Gson
import unnamed.DispatchObserver
import unnamed.FieldTextWatcher
import unnamed.LoginBinding
import unnamed.LoginCallback
import unnamed.LoginClickListener
import com.lanredor.arktrader.data.repository.SymbolOrderRepository
import com.lanredor.arktrader.data.model.QRUserData
import unnamed.ServerRepository

/**
 * The login form: the broker (server) in use, the user name with the saved accounts as
 * suggestions, and the password. A login answered with an OTP or verification request continues in
 * the dialogs of ActionCallback and VerificationDialogListener.
 */
class LoginActivity : BaseActivity(), LoginCallback {

    lateinit var loginBinding: LoginBinding

    lateinit var loginViewModel: LoginViewModel

    /** Names of the accounts saved on this device (Realm UnPwRealm). */
    @JvmField
    val userNames = ArrayList<String>()

    private val serversObserver = DispatchObserver(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginBinding = LoginBinding.inflate(layoutInflater)
        setContentView(loginBinding.root)
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        loadSavedAccounts()
        loginBinding.loginField.setAdapter(AccountNameAdapter(this, userNames,
            { _, name -> loginBinding.loginField.setText(name, false) },
            { _, name -> removeSavedAccount(name) }))
        // 2: clear the password on each edit, then fill the saved one on an exact name match
        loginBinding.loginField.addTextChangedListener(FieldTextWatcher(this, 2))
        // The screen's links: server list, balance-server reset, forgotten password, real account,
        // guest login, demo registration, support and the saved account (LoginClickListener 0 to 7).
        loginBinding.serverField.setOnClickListener(LoginClickListener(this, 0))
        listOf(R.id.resetServerButton, R.id.forgotPasswordButton, R.id.realAccountButton, R.id.guestButton,
            R.id.demoButton, R.id.supportButton, R.id.savedAccountButton).forEachIndexed { index, id ->
            ActivityCompat.requireViewById<View>(this, id).setOnClickListener(LoginClickListener(this, index + 1))
        }
        loginBinding.loginButton.setOnClickListener { attemptLogin() }
        // A login answered outside attemptLogin (the OTP step) reaches LoginRepository and goes on
        // as a login does: its accounts load, then the main screen opens; its failure is shown as
        // a login's. attemptLogin's own answer loads the accounts itself (AppStateHelper kind 15).
        LoginRepository.loginResponse.value = null
        LoginRepository.loginResponse.observe(this) { response ->
            if (response != null && !LoginRepository.loginInProgress) AccountRepository.loadAccounts(this, 6)
        }
        loginViewModel.errorMessage.observe(this) { message -> if (!message.isNullOrEmpty()) onError(Throwable(message)) }

        // 9: shows the broker, or loads the company list when there is none yet; it runs now and
        // again each time the company list arrives (event GetServers)
        AnalyticsTracker.register(EVENT_GET_SERVERS, serversObserver)
        serversObserver.update(null, "")

        // Credentials handed over by another screen (switching to a saved account) log in at once.
        val userName = intent.getStringExtra(EXTRA_USERNAME)
        val password = intent.getStringExtra(EXTRA_PASSWORD)
        if (userName != null && password != null) {
            loginBinding.loginField.setText(userName, false)
            loginBinding.passwordField.setText(password)
            attemptLogin()
        } else {
            // Otherwise, with fingerprint sign-in enabled, its prompt opens at once.
            showBiometricLogin()
        }
    }

    override fun onDestroy() {
        AnalyticsTracker.unregister(EVENT_GET_SERVERS, serversObserver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        showBrokerName()
    }

    private fun loadSavedAccounts() {
        userNames.clear()
        val realm = Realm.open(AppUtils.getRealmConfig())
        try {
            realm.query<UnPwRealm>().find().forEach { userNames.add(it.name) }
        } finally {
            realm.close()
        }
    }

    private fun removeSavedAccount(name: String) {
        val realm = Realm.open(AppUtils.getRealmConfig())
        try {
            realm.writeBlocking {
                delete(query<UnPwRealm>("name == $0", name).find())
            }
        } finally {
            realm.close()
        }
        userNames.remove(name)
    }

    /** Shows the broker in use (the selected server's name). */
    fun showBrokerName() {
        loginBinding.serverField.setText(getString(R.string.broker_label, AppSession.getInstance().serverName))
    }

    /**
     * With a company list loaded and no server chosen yet, the first company is chosen; then the
     * broker is shown.
     */
    fun setupServerSpinner() {
        val repository = ServerRepository.getInstance()
        if (AppSession.getInstance().serverName.isEmpty()) {
            val servers = repository.servers
            if (servers.isNotEmpty()) {
                repository.setCurrentServer(servers[0])
            }
        }
        showBrokerName()
    }

    /** Logs in with the given credentials as if typed into the form (the guest and saved accounts). */
    fun login(userName: String, password: String) {
        loginBinding.loginField.setText(userName, false)
        loginBinding.passwordField.setText(password)
        attemptLogin()
    }

    /** Selects the current server again, after its balance-server choice changed. */
    fun refreshServer() {
        ServerRepository.getInstance().setCurrentServer(ServerRepository.currentServer)
        showBrokerName()
    }

    /** The broker's contact details, for a server with no support page. */
    fun showSupportInfo(server: Server) {
        val details = listOf(server.companyEmail, server.companyPhone, server.companyAddress, server.companyWebSite)
            .filter { it.isNotBlank() }.joinToString("\n")
        android.app.AlertDialog.Builder(this).setTitle(server.companyName).setMessage(details)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** The saved account (Realm UnPwRealm) of the user name in the form, or null. */
    fun getSavedAccount(): UnPwRealm? = SymbolOrderRepository.findCredentials(loginBinding.loginField.text.toString())

    /** Logs in with the saved account of the user name in the form. */
    fun openSavedAccount() {
        val saved = getSavedAccount() ?: return
        login(saved.name, saved.password)
    }

    /**
     * Fingerprint sign-in: once enabled (MainActivity.encryptAndStorePassword stored the password),
     * the prompt runs with a cipher that decrypts the stored password, and its success signs in the
     * saved user (signInWithFingerprint). Otherwise nothing happens.
     */
    fun showBiometricLogin() {
        val stored = storedPassword() ?: return
        BiometricPromptHelper.createPrompt(this, { showMessage(it) }, ::signInWithFingerprint)
            .authenticate(BiometricPromptHelper.buildPromptInfo(this),
                BiometricPrompt.CryptoObject(AppUtilHub.createDecryptCipher(stored.initializationVector)))
    }

    /** The prompt succeeded: its cipher decrypts the stored password, which signs in the saved user. */
    fun signInWithFingerprint(result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher ?: return
        val stored = storedPassword() ?: return
        login(AppUtils.getPrefs().pull("username", ""), String(cipher.doFinal(stored.ciphertext), Charsets.UTF_8))
    }

    /** The stored password (biometric_prefs/ciphertext_wrapper), or null while fingerprint sign-in is off. */
    private fun storedPassword(): EncryptedPayload2? {
        if (!AppUtils.getPrefs().pull("isBiometricEnabled", false)) return null
        val json = getSharedPreferences("biometric_prefs", MODE_PRIVATE).getString("ciphertext_wrapper", null) ?: return null
        return Gson().fromJson(json, EncryptedPayload2::class.java)
    }

    /** Checks the form and sends the login; the answer goes to the login view model. */
    fun attemptLogin() {
        val userName = loginBinding.loginField.text.toString()
        val password = loginBinding.passwordField.text.toString()
        if (userName.isEmpty()) {
            showMessage(getString(R.string.error_req_Username))
            return
        }
        if (password.isEmpty()) {
            showMessage(getString(R.string.error_req_Password))
            return
        }
        showLoading()
        LoginRepository.loginInProgress = true
        // Touches stay blocked until the answer (ActionCallback clears the flag).
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        hideKeyboard(AppUtils.getAppContext(), loginBinding.loginField)
        hideKeyboard(AppUtils.getAppContext(), loginBinding.passwordField)
        LoginRepository.sendLogin(userName, password, this, 15)
    }

    /** Shows the mobile verification (OTP) dialog once the screen can show it. */
    fun showMobileOTPDialog(dialog: android.app.AlertDialog) {
        lifecycleScope.launch { dialog.show() }
    }

    /** The login and the accounts are loaded: on to the main screen. */
    override fun onSuccess() {
        saveAccount()
        hideLoading()
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        startActivity(Intent(this, MainActivity::class.java).putExtra("extra_post_login_launch", true))
        finish()
    }

    /**
     * Saves the signed-in account, so that the user name field offers it next time, and its user
     * name and password in the prefs that fingerprint sign-in stores and reuses.
     */
    private fun saveAccount() {
        val session = AppSession.getInstance()
        AppUtils.getPrefs().push("username", loginBinding.loginField.text.toString())
        AppUtils.getPrefs().push("password", loginBinding.passwordField.text.toString())
        val realm = Realm.open(AppUtils.getRealmConfig())
        try {
            realm.writeBlocking {
                // An account saved before keeps what else it holds (its watchlist, its last screen).
                val account = query<UnPwRealm>("id == $0", session.userId).first().find()
                    ?: copyToRealm(UnPwRealm().apply { id = session.userId })
                account.name = loginBinding.loginField.text.toString()
                account.password = loginBinding.passwordField.text.toString()
                account.server = ServerRepository.currentServer.companyName
                account.userID = session.userId.toIntOrNull() ?: 0
            }
        } finally {
            realm.close()
        }
    }

    /** The login failed: ActionCallback shows the message, or the OTP / verification dialog it asks for. */
    override fun onError(error: Throwable) {
        LoginRepository.loginInProgress = false
        ActionCallback(this, 0).invoke(error.message ?: getString(R.string.request_error_msg))
    }

    companion object {
        const val EVENT_GET_SERVERS = "com.lanredor.arktrader.GetServers"
        const val EXTRA_USERNAME = "username"
        const val EXTRA_PASSWORD = "password"

        @JvmField
        val defaultCode = 0

        /** Read by each branch of LoginClickListener; it carries no meaning of its own. */
        @JvmField
        val stableMarker = 0

        /**
         * A scanned QR code: its company's server is selected and its credentials are filled in
         * and sent.
         */
        @JvmStatic
        fun applyQrLogin(qrUserData: QRUserData, server: Server, activity: LoginActivity) {
            ServerRepository.getInstance().setCurrentServer(server)
            activity.showBrokerName()
            activity.loginBinding.loginField.setText(qrUserData.userName, false)
            activity.loginBinding.passwordField.setText(qrUserData.password)
            activity.attemptLogin()
        }
    }
}
