/*
 * Handles the server reply to an entry-order request for the forms passed in at construction. A
 * failed call goes to the shared TradeManager listener's onError; a reply with status 200 or 201
 * logs the symbol of each order, plays the new-order sound and hands the listener a message, while
 * other statuses go to AppContext's error-body handling. The listener is read from TradeManager
 * each time, so when it is null the outcome is dropped silently.
 */
package unnamed;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.response.NewEntryResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EntryOrderCallback implements Callback {
    /**
     * The orders that were sent; used for symbol logging only when the reply carries no data list.
     */
    public final ArrayList forms;

    public EntryOrderCallback(ArrayList arrayList) {
        this.forms = arrayList;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ApiCallback2 listener = TradeManager.callback;
        if (listener != null) {
            listener.onError(th);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        String string = null;
        // Only 200 and 201 count as success. Any other status shows the error body's message, or
        // the general request error when there is none, and ends without playing a sound.
        if (response.code() != 200 && response.code() != 201) {
            AppContext context = AppContext.AppSession.getInstance();
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    string = errorBody.string();
                } catch (IOException e) {
                    // An IOException while reading the error body is rethrown unchanged and
                    // unchecked, so it leaves this callback rather than reaching handleErrorBody.
                    throw sneakyThrow(e);
                }
            }
            context.handleErrorBody(string, TradeManager.callback);
            return;
        }
        NewEntryResponse newEntryResponse = (NewEntryResponse) response.body();
        // A missing body and a body with null data both take the else branch below.
        List data = newEntryResponse != null ? newEntryResponse.getData() : null;
        String message;
        if (data != null) {
            Call call2 = TradeManager.positionsCall;
            // The message comes from the returned entries; the items of the data list are cast to
            // EntryOrderForm, so any other element type fails with ClassCastException.
            message = TradeManager.collectMessages(data);
            NewEntryResponse newEntryResponse2 = (NewEntryResponse) response.body();
            Collection data2 = newEntryResponse2 != null ? newEntryResponse2.getData() : null;
            Objects.toString(data2);
            Iterator it = data.iterator();
            while (it.hasNext()) {
                DataModel.EntryOrderForm entryOrderForm = (DataModel.EntryOrderForm) it.next();
                Call call3 = TradeManager.positionsCall;
                TradeManager.logSymbolById(entryOrderForm.getCurrencyId());
                entryOrderForm.getOrderAmount();
            }
        } else {
            // Falls back to the locally held forms and sends an empty message.
            Iterator<DataModel.EntryOrderForm> it2 = this.forms.iterator();
            while (it2.hasNext()) {
                DataModel.EntryOrderForm next = it2.next();
                Call call4 = TradeManager.positionsCall;
                TradeManager.logSymbolById(next.getCurrencyId());
                next.getOrderAmount();
            }
            message = "";
        }
        // Creates the shared ViewHolderAdapter lazily on first use with arguments 10 and false,
        // and reuses it after that.
        if (ViewHolderAdapter.instance == null) {
            ViewHolderAdapter.instance = new ViewHolderAdapter(10, false);
        }
        ViewHolderAdapter viewHolderAdapter = ViewHolderAdapter.instance;
        Intrinsics.checkNotNull(viewHolderAdapter);
        ATraderApp app = ATraderApp.instance;
        // The sound plays before the listener receives the message, on whatever activity AppUtils
        // reports as current.
        viewHolderAdapter.playSound(AppUtils.getCurrentActivity(), "neworder");
        ApiCallback2 listener = TradeManager.callback;
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
