package com.lanredor.arktrader.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.BalanceServer
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.ApiCallback2
import unnamed.FeatureFlags
import unnamed.FragmentIds
import unnamed.MainActivityNavigator
import unnamed.ServerRepository
import unnamed.cashRequestFragment
import unnamed.newPasswordFragment

/**
 * Result of a login; on failure it moves through the current server's balance servers before
 * giving up.
 */
class LoginResultCallback(val username: String, val activity: MainActivity, val restart: Boolean) : ApiCallback2 {
    override fun onError(errorMessage: Throwable) {
        // Cleared on both outcomes so another login can start.
        AppContext.AppSession.getSession().loggingIn = false
        activity.isSelectionPending = false
        // on the first failure, clear the balance server selection
        if (!activity.isFavorite) {
            ServerRepository.currentServer.balanceServers?.forEach { mtServer: BalanceServer -> mtServer.selected = false }
            activity.isFavorite = true
        }
        // try the next balance server
        if (ServerRepository.currentServer.balanceServers?.isNotEmpty() == true) {
            if (ServerRepository.currentServer.balanceServers?.any { it.selected } ?: false) {
                // only the first balance server is checked
                var selected = -1
                ServerRepository.currentServer.balanceServers?.firstOrNull()?.let { mtServer ->
                    if (mtServer.selected) {
                        mtServer.selected = false
                        selected = 0
                    }
                }

                // Stops when a later server was selected or there is only one server.
                if (selected == -1 || ServerRepository.currentServer.balanceServers!!.size - 1 <= 0) {
                    AppContext.AppSession.getSession().handleError(errorMessage, null)
                    activity.navigateToLogin()

                    activity.hideProgress()
                } else {
                    ServerRepository.currentServer.balanceServers!![selected + 1].selected = true
                    // Sets the current server again so autoLogin uses the new selection.
                    ServerRepository.currentServer.also { ServerRepository.mutex.getInstance().setCurrentServer(it) }
                    // RUN LOGIN
                    activity.autoLogin(false)
                }
            } else {
                ServerRepository.currentServer.balanceServers?.first()?.selected = true
                ServerRepository.currentServer.also { ServerRepository.mutex.getInstance().setCurrentServer(it) }
                // RUN LOGIN
                activity.autoLogin(false)
            }
        } else {
            // No balance servers to try, so report the error and return to login.
            AppContext.AppSession.getSession().handleError(errorMessage, null)
            activity.navigateToLogin()

            activity.hideProgress()
        }
    }


    override fun onSuccess(message: String) {
        AppContext.AppSession.getSession().loggingIn = false

        ATraderApp.instance.enabled = true

        // the last saved user with the session's account id, else the default user
        val selectedUser = UserRepository.users.lastOrNull { it.id == AppContext.AppSession.getSession().accountId }
            ?: AppContext.AppSession.getSession().defaultUser

        activity.updateUnPw(selectedUser)

        // Restarts MainActivity; the navigator is posted 100 ms later on the main looper, after
        // startActivity was called.
        if (restart || activity.isSelectionPending) {
            activity.isSelectionPending = false
            activity.hideProgress()

            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("extra_post_login_launch", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)

            Handler(Looper.getMainLooper()).postDelayed(MainActivityNavigator(activity, 4), 100)
        } else {
            activity.replaceWithQuotes()

            activity.getDrawerManager().rebuildDrawer()
            activity.handleBackNavigation()

            activity.refreshCurrentFragment()
            activity.loadHomeScreen()

            activity.showTermsConditions()
            activity.showForcePasswordChangeDialog()

            // Shadows the user found above; the account id saved below is always the default
            // user's.
            val selectedUser = AppContext.AppSession.getSession().defaultUser
            // currentSettings is checked first, before getSettings() is called.
            if (FeatureFlags.currentSettings != null && FeatureFlags.getSettings().enableESouq) {
                val drawerManager = activity.getDrawerManager()
                // The flag is reset so the item is removed only once.
                if (drawerManager.isEsoukAdded) {
                    drawerManager.removeItemById(FragmentIds.ESOUQ_ID)
                    drawerManager.isEsoukAdded = false
                }
            }
            // Rebuilt again so any removal shows in the drawer.
            activity.getDrawerManager().rebuildDrawer()
            ATraderApp.instance.prefs.push("SELECTED_ACCOUNT_ID", selectedUser.id)

            cashRequestFragment = false

            newPasswordFragment = false

            // Stop then start restarts the session for the new login.
            activity.getSessionManager().stop()
            activity.getSessionManager().start()
            activity.fillAccountSummary()
            activity.updateSummaryView()
            activity.scheduleRefresh()
        }
    }


}
