/*
 * Drives in-app updates through the Play AppUpdateManager. launchUpdateIntent starts an update
 * flow for MainActivity and records the code it was given. showRestartSnackbar offers a restart
 * once a download has finished.
 */
package unnamed;

import android.content.IntentSender;

import com.lanredor.arktrader.view.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.osensetrader.osensetrader.R;

public final class AppUpdateController {
    public int lastRequestCode;
    public MainActivity activity;
    public AppUpdateManager updateManager;

    public final void showRestartSnackbar() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed or its action
        // is tapped.
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.root), "An update has just been downloaded.", -2);
        snackbar.setAction("RESTART", new ActionClickListener2(this, 11));
        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-1);
        snackbar.show();
    }

    public final void launchUpdateIntent(AppUpdateInfo appUpdateInfo, int updateRequestCode) {
        try {
            // The caller's code is passed to defaultOptions as the update type, and 500 is the
            // request code handed to startUpdateFlowForResult.
            AppUpdateOptions updateType = AppUpdateOptions.defaultOptions(updateRequestCode);
            // Play starts the flow for one AppUpdateInfo at most once.
            if (appUpdateInfo != null && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                updateManager.startUpdateFlowForResult(appUpdateInfo, activity, updateType, 500);
            }
        } catch (IntentSender.SendIntentException e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Recorded even when the flow was not started or failed.
        lastRequestCode = updateRequestCode;
    }
}
