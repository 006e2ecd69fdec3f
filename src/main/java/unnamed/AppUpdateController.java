package unnamed;

import android.content.IntentSender;

import com.lanredor.arktrader.view.MainActivity;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.osensetrader.osensetrader.R;

public final class AppUpdateController {
    public int lastRequestCode;
    public MainActivity activity;
    public ServiceClient updateManager;

    public final void showRestartSnackbar() {
        AppSnackbar snackbar = AppSnackbar.make(activity.findViewById(R.id.root), "An update has just been downloaded.", -2);
        snackbar.setAction("RESTART", new ActionClickListener2(this, 11));
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(-1);
        snackbar.show();
    }

    public final void launchUpdateIntent(UpdateInfo appUpdateInfo, int updateRequestCode) {
        try {
            UpdateOptions updateType = UpdateOptions.forType(updateRequestCode);
            if (appUpdateInfo != null && appUpdateInfo.getPendingIntent(updateType) != null) {
                // The launched flag makes sure the intent for one UpdateInfo is started at most
                // once.
                if (!appUpdateInfo.launched) {
                    appUpdateInfo.launched = true;
                    // The result comes back with request code 500, whatever updateRequestCode was.
                    activity.startIntentSenderForResult(appUpdateInfo.getPendingIntent(updateType).getIntentSender(), 500, null, 0, 0, 0, null);
                }
            }
        } catch (IntentSender.SendIntentException e) {
            e.getMessage();
            ErrorReporter.report(e);
        }
        // Recorded even when nothing was launched or sending failed.
        lastRequestCode = updateRequestCode;
    }
}
