package unnamed;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;

public final class ForegroundSyncAction extends Action {
    @Override
    public final void execute() {
        AppContext context = AppContext.AppSession.getContext();
        if (context.syncPending) {
            ATraderApp instance = ATraderApp.instance;
            AppUtils.getMainActivity().refreshData();
        }
    }

    public ForegroundSyncAction(boolean isAsync) {
        super(isAsync);
    }
}
