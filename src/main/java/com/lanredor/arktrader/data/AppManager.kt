package com.lanredor.arktrader.data

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.MainActivity
import com.osensetrader.osensetrader.R
import java.util.Date
import unnamed.AppUpdateController
import unnamed.MarginCalculator
import unnamed.ServerRepository
import unnamed.TradeManager

/**
 * Account figures kept current with the prices: the price feed marks balance, equity and margin
 * as stale after each tick and calls refreshAccount(), which works the profit, equity and margin
 * out again from the open deals at the new prices. It also holds the update rules
 * (checkForUpdate): the server names the newest build, and a newer one is offered from the
 * broker's APK or through Play.
 */
class AppManager private constructor() {

    var isBalanceUpdated = false
    var isEquityUpdated = false
    var isMarginUpdated = false

    /** Server time in the device locale, as AppContext formats it. */
    fun formatSystemDateTime(date: Date, dateStyle: Int, timeStyle: Int, hideMilliseconds: Boolean): String =
        AppContext.getInstance().formatSystemDateTime(date, dateStyle, timeStyle, hideMilliseconds)

    /**
     * Works out the open positions' profit, the equity (balance, credit and that profit) and the
     * used margin again; free margin is the equity left over and the margin level the equity as a
     * percentage of the used margin (0 without used margin).
     */
    fun refreshAccount() {
        val standing = MarginCalculator.currentStanding
        val currentPL = Math.round(TradeManager.positions.sumOf { it.refreshPl(); it.pl } * 100) / 100.0
        val equity = standing.balance + standing.credit + currentPL
        val usedMargin = MarginCalculator.getTotalRequiredMargin()
        val freeMargin = equity - usedMargin
        val marginLevel = if (usedMargin > 0.0) equity / usedMargin * 100 else 0.0
        val refreshed = standing.copy(equity = equity, currentPL = currentPL, usedMargin = usedMargin, freeMargin = freeMargin, marginLevel = marginLevel)
        if (refreshed != standing) {
            MarginCalculator.updateStanding(refreshed)
        }
        isBalanceUpdated = true
        isEquityUpdated = true
        isMarginUpdated = true
    }

    /** The receiver of the broker's APK download (DownloadCompleteReceiver) while one runs. */
    var downloadReceiver: DownloadCompleteReceiver? = null

    /** The DownloadManager id of the broker's APK download, which DownloadCompleteReceiver installs. */
    var downloadId = -1L

    /** Play's update service; made on first use unless set (a test hands in Play's fake). */
    var updateManager: AppUpdateManager? = null

    /** The update prompt shown last. */
    var updateDialog: AlertDialog? = null

    /**
     * Offers an update when the server's androidBuild is newer than this app's version code. The
     * prompt cannot be put off when the server forces updates (its androidUpdateForce).
     * Accepted, the broker's APK (androidURL) downloads and installs through DownloadCompleteReceiver,
     * or without one Play's in-app update runs (AppUpdateController), immediate when forced.
     */
    fun checkForUpdate(activity: MainActivity) {
        val server = ServerRepository.currentServer
        val newest = server.androidBuild.trim().toLongOrNull() ?: return
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        @Suppress("DEPRECATION")
        val installed = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        if (newest <= installed) return
        val forced: Boolean = server.androidUpdateForce
        val builder = AlertDialog.Builder(activity)
            .setMessage(if (forced) R.string.update_required else R.string.update_available)
            .setCancelable(!forced)
            .setPositiveButton(R.string.update_now) { _, _ ->
                if (server.androidURL.isNotBlank()) downloadApk(activity, server.androidURL.trim())
                else playUpdate(activity, forced)
            }
        if (!forced) builder.setNegativeButton(R.string.later, null)
        updateDialog = builder.show()
    }

    /** Downloads the broker's APK; DownloadCompleteReceiver installs it when the download ends. */
    fun downloadApk(context: Context, url: String) {
        val downloads = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val receiver = DownloadCompleteReceiver(this)
        downloadReceiver = receiver
        ContextCompat.registerReceiver(ATraderApp.appContext, receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        downloadId = downloads.enqueue(DownloadManager.Request(Uri.parse(url))
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED))
    }

    /** Play's in-app update, when Play has one for this app. */
    fun playUpdate(activity: MainActivity, forced: Boolean) {
        val manager = updateManager ?: AppUpdateManagerFactory.create(activity).also { updateManager = it }
        val controller = AppUpdateController()
        controller.activity = activity
        controller.updateManager = manager
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                controller.launchUpdateIntent(info, if (forced) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
            }
        }
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
