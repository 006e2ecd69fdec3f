/*
 * Turns login results and server choices into screen actions. An ActionCallback is a one-argument
 * function, and its mode chooses the path. With mode 0 the argument is a login message for
 * LoginActivity. A non-empty message either opens the OTP dialog, moves on to the next balance
 * server of ServerRepository.currentServer and calls attemptLogin again, or marks the login
 * failed, drops the account connection and shows an error. With any other mode the argument is a
 * Server picked in ServerListActivity: it is stored, some preferences are reset when the company
 * changes, and the list closes.
 */
package com.lanredor.arktrader.view

import android.app.AlertDialog
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.repository.UserRepository
import com.osensetrader.osensetrader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AccountObservable
import unnamed.DialogOtpBinding
import unnamed.LoginClickListener2
import unnamed.ServerRepository

/**
 * The activity is cast to LoginActivity or ServerListActivity according to mode, so a mismatched
 * pair throws when the cast is reached.
 */
class ActionCallback(val activity: BaseActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (mode == 0) {
            // The cast throws if p1 is null or not a String; an empty message passes the cast, but
            // the size check makes the call do nothing.
            p1 as String
            val size = p1.length
            if (size > 0) {
                // close  progress dialog
                (activity as LoginActivity).hideLoading()
                // Clearing FLAG_NOT_TOUCHABLE lets the window take touch input again, which the
                // dialogs below need.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                when {
                    // account configured as 2 factor
                    p1.contains("Required OTP verification", true) -> {
                        // The credentials are read back from the login fields and given to
                        // LoginClickListener2 with the dialog binding and the value 0.
                        val username = activity.loginBinding.loginField.text.toString()
                        val password = activity.loginBinding.passwordField.text.toString()
                        val contentView: ViewGroup? = activity.findViewById(android.R.id.content)
                        val dialogBinding: DialogOtpBinding =
                            DialogOtpBinding.inflate(activity.layoutInflater)
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(dialogBinding.root)
                        val dialog = builder.create()

                        val loginClickListener2 = LoginClickListener2(
                            dialogBinding, activity,
                            username, password, 0
                        )

                        (dialogBinding.submitButton).setOnClickListener(loginClickListener2)
                        // The dialog is shown from the activity's lifecycleScope, so it runs on
                        // the main thread and is dropped if that scope is cancelled first.
                        activity.lifecycleScope.launch {
                            dialog.show()
                        }
                    }
                    else -> {
                        // unless the credentials were rejected, turn off auto login
                        if (!p1.contains(
                                "Invalid OTP",
                                false
                            )
                            && !p1.contains(
                                "Invalid username or password",
                                false
                            )
                        ) {
                            // Both checks above are case-sensitive, unlike the OTP check.
                            ATraderApp.prefs.push("autoLogin", false)
                        }
                        lateinit var errMsg: String

                        // if username is not registered on selected server, try the next one
                        if (p1.contains("username is not registered", true) && (ServerRepository.currentServer.balanceServers?.isNotEmpty() == true)) {
                            // The selected server is cleared and the next one tried: [A*, B, C]
                            // becomes [A, B*, C], then [A, B, C*]; after the last the error is shown.
                            if (ServerRepository.currentServer.balanceServers?.any { it.selected } ?: false) {
                                // the selected balance server is found and cleared
                                var selected = -1
                                // The -1 guard clears only the first selected entry: with [A, B*,
                                // C*], only B is cleared and index 1 is kept.
                                ServerRepository.currentServer.balanceServers?.forEachIndexed { index, mtServer ->
                                    if (selected == -1 && mtServer.selected) {
                                        mtServer.selected = false
                                        selected = index
                                    }
                                }

                                // Needs a server after the selected one; after the last, the error is shown.
                                if (selected != -1 && selected < ServerRepository.currentServer.balanceServers!!.size - 1) {
                                    // With three servers, selected 1 passes (1 < 2) and index 2
                                    // becomes selected; selected 2 fails and falls through to the
                                    // error dialog.
                                    ServerRepository.currentServer.balanceServers!![selected + 1].selected =
                                        true
                                    // The same currentServer object, with its changed selection,
                                    // is passed back to setCurrentServer before the retry.
                                    ServerRepository.currentServer.also { ServerRepository.getInstance().setCurrentServer(it) }
                                    // RUN LOGIN
                                    activity.attemptLogin()
                                    // Returning skips the error mapping, the loginFailed flag and
                                    // the dialog for a server that is being retried.
                                    return
                                }
                            } else {
                                // No entry is selected yet, so the retry starts at the first one;
                                // the isNotEmpty check above keeps first() from throwing.
                                ServerRepository.currentServer.balanceServers?.first()?.selected =
                                    true
                                ServerRepository.currentServer.also { ServerRepository.getInstance().setCurrentServer(it) }
                                // RUN LOGIN
                                activity.attemptLogin()
                                return
                            }
                        }

                        // A message containing 'failed to connect to' becomes
                        // failed_connect_server; any other message keeps its raw text. Matches on
                        // 'unexpected end of stream' or 'unable to resolve', ignoring case, then
                        // become bad_connection. For example, 'Unable to resolve host' ends as
                        // bad_connection.
                        if (p1.contains("failed to connect to", true)) {
                            errMsg = ATraderApp.appContext.getString(R.string.failed_connect_server)
                        } else errMsg = p1

                        if (errMsg.contains("unexpected end of stream", true)) {
                            errMsg = ATraderApp.appContext.getString(R.string.bad_connection)
                        }

                        if (errMsg.contains("unable to resolve", true)) {
                            errMsg = ATraderApp.appContext.getString(R.string.bad_connection)
                        }

                        // The flag is set and the account connection dropped before the dialog
                        // opens.
                        UserRepository.loginFailed = true
                        AccountObservable.disconnectAndClearRedisInstance()

                        // show the login error
                        val builder =
                            AlertDialog.Builder(activity)
                        // The title is the saved selectedServerName, or login_error_title if none
                        // is saved; the button listener gets the raw p1, not errMsg.
                        builder.setTitle(
                            ATraderApp.prefs.pull(
                                "selectedServerName",
                                activity.getString(R.string.login_error_title)
                            )
                        )
                            .setMessage(errMsg)
                            .setPositiveButton(android.R.string.yes, VerificationDialogListener(activity, p1))
                            .show()
                    }
                }
            }
        } else {
            // select server
            val server = p1 as Server

            ServerRepository.getInstance().setCurrentServer(server)

            // The symbols saved for the previous server are dropped (saveCellClickRealm).
            CoroutineScope(Dispatchers.Default).launchCellClick()

            // On a company change (compared ignoring case), biometric login is turned off and
            // isFirstRun is set again.
            if (!(activity as ServerListActivity).cachedSetting.equals(server.companyName, true)) {
                ATraderApp.prefs.push("isBiometricEnabled", false)
                ATraderApp.prefs.push("isFirstRun", true)
            }
            activity.finish()
        }
    }
}
