/*
 * Click handler for one symbol. Mode 0 opens DoTradeActivity for a new trade on that symbol. Any
 * other mode switches MainActivity to its trade tab, but only when
 * currentPolicy().getEnableESouq() is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.global.ActionType;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.view.DoTradeActivity;
import com.lanredor.arktrader.view.MainActivity;

import retrofit2.Call;

public final class SymbolClickListener implements View.OnClickListener {

    public final Symbol symbol;
    public final int mode;

    public SymbolClickListener(Symbol symbol, int mode) {
        // mode picks the branch in onClick; only 0 has its own case.
        this.mode = mode;
        this.symbol = symbol;
    }

    @Override
    public final void onClick(View view) {
        Symbol symbol = this.symbol;
        switch (this.mode) {
            case 0: {
                ATraderApp app = ATraderApp.instance;
                AppUtils.getMainActivity();
                // The intent is built and started from the current activity; its three extras
                // carry the NEW_TRADE action value and the symbol's id and name.
                Intent intent = new Intent(AppUtils.getCurrentActivity(), DoTradeActivity.class);
                intent.putExtra("ActionType", ActionType.NEW_TRADE.getValue());
                intent.putExtra("SymbolId", symbol.getId());
                intent.putExtra("SymbolName", symbol.getName());
                Activity activity = AppUtils.getCurrentActivity();
                activity.startActivity(intent);
                return;
            }
            default:
                ATraderApp app = ATraderApp.instance;
                MainActivity mainActivity = AppUtils.getMainActivity();
                // Any exception here, including one from a null main activity, is swallowed, so
                // the click can end with itemCount set but the tab not opened.
                try {
                    FeatureFlags flags = FeatureFlags.INSTANCE;
                    // Acts only when the config flag is on. The symbol's id is stored in
                    // SoukCart.itemCount before the trade tab opens.
                    if (FeatureFlags.currentPolicy().getEnableESouq()) {
                        Call cartCall = SoukCart.checkoutCall;
                        SoukCart.itemCount = symbol.getId();
                        int code = MainActivity.defaultCode;
                        mainActivity.openTradeTab();
                    }
                } catch (Exception e) {
                    // do nothing
                }
                return;
        }
    }
}
