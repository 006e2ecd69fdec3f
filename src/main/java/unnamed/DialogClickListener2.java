/*
 * A dialog button listener whose type, set at construction, chooses what a press does with the
 * target object. Most types cancel the dialog and then hand off to the target: a confirm callback
 * on a fragment or action, finishing the cart screen, deleting the open mail through the API, or
 * starting a new-trade screen for a deal's symbol. Type 1 moves to the trade tab of the main
 * activity when the eSouq policy allows it. Type 8 opens the change-password screen without
 * cancelling, and type 6 does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.ActionType;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.Mail;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.ChangePasswordActivity;
import com.lanredor.arktrader.view.DoTradeActivity;
import com.lanredor.arktrader.view.ESoukCartActivity;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.ReadMailActivity;
import com.facebook.login.DeviceAuthDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Builds the type 1 listener, holding only the trade as its target.
     */
    public DialogClickListener2(AppContext appContext, Trade trade) {
        this.type = 1;
        this.target = trade;
    }

    /**
     * obj must match what the chosen case casts it to: 0 AlertsFragment, 1 Trade, 2
     * CashRequestFragment, 3 MailAction, 4 Function0, 5 ServerAction, 6 DeviceAuthDialog, 7
     * ESoukCartActivity, 8 MainActivity, 9 ReadMailActivity, any other NetDeal. Any other class
     * throws ClassCastException on click.
     */
    public DialogClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.cancel();
                ((AlertsFragment) this.target).onConfirmed();
                return;
            case 1:
                dialogInterface.cancel();
                Symbol symbol = ((Trade) this.target).getScript();
                // A trade without a script throws here, before any navigation.
                Intrinsics.checkNotNull(symbol);
                int id2 = symbol.getId();
                // Beyond the cancel, type 1 acts only when the eSouq policy flag is on and a main
                // activity exists.
                if (FeatureFlags.currentPolicy().getEnableESouq()) {
                    ATraderApp aTraderApp = ATraderApp.instance;
                    if (ATraderApp.mainActivity != null) {
                        MainActivity mainActivity = AppUtils.getMainActivity();
                        // Only a positive id is copied into both SoukCart fields. A zero or
                        // negative id leaves the previous values in place.
                        if (id2 > 0) {
                            SoukCart.itemCount = id2;
                            SoukCart.selectionVersion = id2;
                        }
                        mainActivity.openTradeTab();
                        Activity currentActivity = AppUtils.getCurrentActivity();
                        // When some other activity is on top, it starts MainActivity with these
                        // flags and finishes itself, so the trade tab opened above is the one
                        // shown.
                        if (currentActivity != null && !(currentActivity instanceof MainActivity)) {
                            Intent intent = new Intent(currentActivity, MainActivity.class);
                            intent.addFlags(603979776);
                            currentActivity.startActivity(intent);
                            currentActivity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                dialogInterface.cancel();
                ((CashRequestFragment) this.target).deleteSelected();
                return;
            case 3:
                dialogInterface.cancel();
                ((MailAction) this.target).onConfirmed();
                return;
            case 4:
                ((Function0) this.target).invoke();
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.cancel();
                ((ServerAction) this.target).onConfirmed();
                return;
            case 6:
                // Facebook's own "continue" button of its device-login dialog: the SDK rebuilds the
                // content view and starts the pending login request again. Both are private to
                // DeviceAuthDialog (initializeContentView is protected, the request private), so
                // nothing here can reach them; the dialog is left as it is.
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.target;
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                return;
            case 7:
                dialogInterface.cancel();
                ((ESoukCartActivity) this.target).finish();
                return;
            case 8:
                int i2 = MainActivity.requestCode;
                // The MainActivity target is the Context that starts the change-password screen.
                // The dialog is not cancelled in this case.
                Context context = (MainActivity) this.target;
                context.startActivity(new Intent(context, ChangePasswordActivity.class));
                return;
            case 9:
                ReadMailActivity readMailActivity = (ReadMailActivity) this.target;
                Mail mail = readMailActivity.mail;
                // A missing mail ends in Intrinsics.throwUninitializedPropertyAccessException("mail") and throws. Otherwise the single id is sent
                // for deletion, with loading shown until the callback.
                if (mail != null) {
                    int mailId = mail.getMailId();
                    readMailActivity.showLoading();
                    ArrayList arrayList = new ArrayList();
                    // The int id is widened to long because the delete request form takes a list
                    // of Long ids, here a list of one.
                    arrayList.add(Long.valueOf((long) mailId));
                    // The response goes to a MultiCallbackAdapter with code 28 bound to the
                    // activity.
                    ApiService.api.deleteMail(new DataModel.DeleteMailRequestForm(arrayList)).enqueue((Callback) new MultiCallbackAdapter(readMailActivity, 28));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mail");
                throw null;
            default:
                // Default case: opens the trade-entry screen as a new trade on the deal's symbol.
                dialogInterface.cancel();
                ATraderApp aTraderApp2 = ATraderApp.instance;
                AppUtils.getMainActivity();
                Activity currentActivity2 = AppUtils.getCurrentActivity();
                Intent intent2 = new Intent(currentActivity2, DoTradeActivity.class);
                // The intent carries three extras: ActionType from ActionType.NEW_TRADE, and
                // SymbolId and SymbolName from the deal's symbol, which must be non-null each time
                // it is read.
                intent2.putExtra("ActionType", ActionType.NEW_TRADE.getValue());
                NetDeal netDeal = (NetDeal) this.target;
                Symbol symbol2 = netDeal.getSymbol();
                Intrinsics.checkNotNull(symbol2);
                intent2.putExtra("SymbolId", symbol2.getId());
                Symbol symbol3 = netDeal.getSymbol();
                Intrinsics.checkNotNull(symbol3);
                intent2.putExtra("SymbolName", symbol3.getName());
                // The current activity is looked up again for the launch and must be non-null, or
                // checkNotNull throws before startActivity.
                Activity currentActivity3 = AppUtils.getCurrentActivity();
                Intrinsics.checkNotNull(currentActivity3);
                currentActivity3.startActivity(intent2);
                return;
        }
    }
}
