/*
 * Back-press handler that refreshes the main activity's data when the app session has a sync
 * pending, and otherwise does nothing.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;

public final class ForegroundSyncAction extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
        AppContext context = AppContext.AppSession.getInstance();
        if (context.syncPending) {
            ATraderApp instance = ATraderApp.instance;
            AppUtils.getMainActivity().refreshData();
        }
    }

    public ForegroundSyncAction(boolean isAsync) {
        // The flag becomes the callback's initial enabled state.
        super(isAsync);
    }
}
