/*
 * Handles the outcome of a login started from MainActivity. On failure it steps through the
 * balance servers of ServerRepository.currentServer, retrying with autoLogin(false). Once none is
 * left, it reports the error and returns to login. On success it picks the session's user and
 * either relaunches MainActivity or rebuilds the screen in place and reconnects Redis. Both paths
 * first clear the session's isLoggingIn flag, and the activity's isFavorite and isSelectionPending
 * flags carry state between calls.
 */
package com.lanredor.arktrader.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.BalanceServer
import com.lanredor.arktrader.data.repository.UserRepository
import androidx.lifecycle.lifecycleScope
import unnamed.AccountObservable
import unnamed.LoginCallback
import unnamed.RedisConnectionManager
import unnamed.FeatureFlags
import unnamed.FragmentIds
import unnamed.MainActivityNavigator
import unnamed.ServerRepository
import unnamed.cashRequestFragment
import unnamed.newPasswordFragment

/**
 * When restart is true, onSuccess always relaunches MainActivity.
 */
class LoginResultCallback(val username: String, val activity: MainActivity, val restart: Boolean) : LoginCallback {
    override fun onError(errorMessage: Throwable) {
        AppContext.AppSession.getInstance().isLoggingIn = false
        activity.isSelectionPending = false
        // on the first failure, clear the balance server selection
        if (!activity.isFavorite) {
            ServerRepository.currentServer.balanceServers?.forEach { mtServer: BalanceServer -> mtServer.selected = false }
            activity.isFavorite = true
        }
        // try the next balance server
        if (ServerRepository.currentServer.balanceServers?.isNotEmpty() == true) {
            if (ServerRepository.currentServer.balanceServers?.any { it.selected } ?: false) {
                // the selected balance server is found and cleared
                var selected = -1
                // The -1 guard clears only the first selected entry and keeps its index.
                ServerRepository.currentServer.balanceServers?.forEachIndexed { index, mtServer ->
                    if (selected == -1 && mtServer.selected) {
                        mtServer.selected = false
                        selected = index
                    }
                }

                // Stops when the last server was selected or there is only one server.
                if (selected == -1 || selected >= ServerRepository.currentServer.balanceServers!!.size - 1) {
                    AppContext.AppSession.getInstance().handleError(errorMessage, null)
                    activity.navigateToLogin()

                    activity.hideLoading()
                } else {
                    ServerRepository.currentServer.balanceServers!![selected + 1].selected = true
                    // The same object, with its new selection, is stored again before
                    // autoLogin(false) repeats the attempt.
                    ServerRepository.currentServer.also { ServerRepository.getInstance().setCurrentServer(it) }
                    // RUN LOGIN
                    activity.autoLogin(false)
                }
            } else {
                ServerRepository.currentServer.balanceServers?.first()?.selected = true
                ServerRepository.currentServer.also { ServerRepository.getInstance().setCurrentServer(it) }
                // RUN LOGIN
                activity.autoLogin(false)
            }
        } else {
            // With no balance servers at all, the first error is final.
            AppContext.AppSession.getInstance().handleError(errorMessage, null)
            activity.navigateToLogin()

            activity.hideLoading()
        }
    }


    override fun onSuccess() {
        AppContext.AppSession.getInstance().isLoggingIn = false

        ATraderApp.enabled = true

        // the last saved user with the session's account id, else the default user
        val selectedUser = UserRepository.users.lastOrNull { it.id == AppContext.AppSession.getInstance().userId }
            ?: AppContext.AppSession.getInstance().defaultUser

        activity.lifecycleScope.updateUnPw(selectedUser)

        // The pending flag is cleared here, so a later success without restart takes the in-place
        // branch.
        if (restart || activity.isSelectionPending) {
            activity.isSelectionPending = false
            activity.hideLoading()

            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("extra_post_login_launch", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)

            // After 100 ms on the main looper, MainActivityNavigator runs with the current
            // activity and the argument 4.
            Handler(Looper.getMainLooper()).postDelayed(MainActivityNavigator(activity, 4), 100)
        } else {
            // Refresh order: quotes screen, drawer, back handling, current fragment, home screen,
            // then the terms and forced-password dialogs.
            activity.replaceWithQuotes()

            activity.drawerManager.rebuildDrawer()
            activity.handleBackNavigation()

            activity.refreshCurrentFragment()
            activity.loadHomeScreen()

            activity.showTermsConditions()
            activity.showForcePasswordChangeDialog()

            // The account id saved below is that of the user found above.
            // policy is checked first, before currentPolicy() is called.
            if (FeatureFlags.policy != null && FeatureFlags.currentPolicy().enableESouq) {
                val drawerManager = activity.drawerManager
                if (drawerManager.esoukAdded) {
                    drawerManager.removeItemById(FragmentIds.E_SOUQ)
                    drawerManager.esoukAdded = false
                }
            }
            // The drawer is rebuilt again so that any removal of the E_SOUQ item above takes
            // effect.
            activity.drawerManager.rebuildDrawer()
            ATraderApp.prefs.push("SELECTED_ACCOUNT_ID", selectedUser.id)

            // Both top-level flags are reset on each in-place success.
            cashRequestFragment = false

            newPasswordFragment = false

            // Redis is disconnected before AccountObservable connects again, and only then are the
            // summary and data refreshed.
            RedisConnectionManager.disconnect()
            AccountObservable.instance.connectRedis()
            activity.fillAccountSummary()
            activity.relayoutSummary()
            activity.refreshData()
        }
    }


}
