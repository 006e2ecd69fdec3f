package com.lanredor.arktrader.view

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.AccountObservable
import unnamed.AmountUnitRepository
import unnamed.FeatureFlags
import unnamed.ApiService
import unnamed.AppUtils

/** Starts a heartbeat; when it fails, falls back to auto-login or the login screen */
internal suspend fun CoroutineScope.proceedWithHeartbeatOrLogin(activity: MainActivity) {
    try {
        async {
            heartBeatDeferred()
        }.await().let {
            // A null heartbeat result counts as failure, the same as false.
            if (it ?: false) {
                // The session is live again, so the logging-in flag is cleared before Redis
                // connects.
                AppContext.AppSession.getInstance().isLoggingIn = false
                AccountObservable.instance.connectRedis()
                SymbolRepository.loadSymbols(cb(activity), close1 = false, ignoreSingleThread = false, null)
            } else {
                // Auto-login runs only when it is enabled and either the server has a dedicated
                // mobile flag or the app is not yet initialized. Otherwise state is reset and the
                // login screen opens.
                if (AppUtils.getPrefs().pull("autoLogin", false)
                    && (AppUtils.getPrefs().pull("SELECTED_SERVER_HAS_DEDICATED_MOBILE", false) || !ATraderApp.initialized)
                ) {

                    try {
                        FirebaseCrashlytics.getInstance().log("startHeartBeat failed + performLogin called")
                    } catch (e: Exception) {
                        // logging failures are ignored
                    }
                    AppContext.AppSession.getInstance().isLoggingIn = true
                    // The old token is dropped before auto-login runs.
                    ApiService.token = ""
                    activity.isSelectionPending = true
                    activity.autoLogin(checkRemember = true)
                } else {
                    activity.resetState()
                    activity.navigateToLogin()
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.toString()
        // Any other exception from the heartbeat or either branch ends on the login screen, closing this
        // activity.
        activity.openActivity(LoginActivity::class.java, closeCurrent = true)
    }
}

/**
 * Once the symbols are loaded after a live heartbeat, the main screen shows them, the account's
 * standing, positions and orders are fetched (their margins and profits need the symbols) and its
 * dealer policy and the gateway's amount units are loaded.
 */
private fun cb(activity: MainActivity): () -> Unit = {
    activity.refreshData()
    activity.fillAccountSummary()
    FeatureFlags.loadPolicy()
    AmountUnitRepository.loadUnits()
}
