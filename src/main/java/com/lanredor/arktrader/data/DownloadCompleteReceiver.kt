/*
 * Watches for the download-complete broadcast for the one download whose id AppManager holds, then
 * opens the system package installer on that file. If the file URI cannot be resolved, it shows a
 * toast and stops. If the app may not request installs, it first opens this app's unknown-sources
 * settings page and starts the install only after the user comes back with the permission granted.
 * Once a matching download has been handled, the receiver unregisters manager.downloadReceiver.
 */
package com.lanredor.arktrader.data

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.ATraderApp
import kotlinx.coroutines.launch

class DownloadCompleteReceiver(val manager: AppManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
            // A missing extra yields -1L, and any id other than manager.downloadId falls through
            // with the receiver still registered.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadId == manager.downloadId) {
                val downloadManager =
                    ATraderApp.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // DownloadManager returns null here when the download did not succeed.
                val dataUri: Uri? = downloadManager.getUriForDownloadedFile(downloadId)
                if (dataUri == null) {
                    Toast.makeText(ATraderApp.appContext, "Download failed or file is corrupted.", Toast.LENGTH_SHORT).show()
                    try {
                        // unregisterReceiver throws if the receiver is not registered, so that
                        // case is swallowed.
                        ATraderApp.appContext.unregisterReceiver(manager.downloadReceiver)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    return  // No point continuing if the URI is invalid
                }
                // Built before the permission check so the lifecycle observer below can start this
                // same intent later.
                val install = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(dataUri, "application/vnd.android.package-archive")
                    // Started from the application context rather than an activity, which requires
                    // NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Lets the installer read the content URI that DownloadManager returned.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val packageManager = ATraderApp.appContext.packageManager

                // Check for permission to install packages
                if (!packageManager.canRequestPackageInstalls()) {
                    // If the user hasn't allowed your app to install APKs, redirect them to the settings screen
                    val intentForSettings = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        // The package: URI opens the settings page for this app only.
                        data = Uri.parse("package:" + ATraderApp.appContext.packageName)
                    }
                    ATraderApp.currentActivity.lifecycleScope.launch {
                        ATraderApp.currentActivity.startActivity(intentForSettings)
                        // Back from the settings screen (not the resume that addObserver replays), the install
                        // opens once it is allowed
                        var left = false
                        // addObserver replays the current state at once; left becomes true only
                        // after this returns, so that replayed onResume exits early and the
                        // observer stays registered.
                        ATraderApp.currentActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                if (!left) return
                                owner.lifecycle.removeObserver(this)
                                // The observer is removed on the first real resume whatever the
                                // user chose; if the permission is still denied, there is no
                                // install and no retry.
                                if (packageManager.canRequestPackageInstalls()) ATraderApp.appContext.startActivity(install)
                            }
                        })
                        left = true
                    }
                } else {
                    ATraderApp.appContext.startActivity(install)
                }
                // Runs immediately even while the settings detour is pending; the observer already
                // holds the install intent.
                try {
                    ATraderApp.appContext.unregisterReceiver(manager.downloadReceiver)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
    }
}
