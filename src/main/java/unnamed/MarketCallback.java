/*
 * Retrofit callback for a NewMarketResponse request that reports the outcome to the listener in
 * TradeManager.callback. On status 200 or 201 it builds a message from the returned position list,
 * or falls back to the positions given at construction with an empty message. It then logs each
 * position's symbol, plays the newposition sound and hands the message to the listener. Any other
 * status sends the error body to AppContext's handler, and a transport failure goes to the
 * listener's onError.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.response.NewMarketResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarketCallback implements Callback<NewMarketResponse> {
    /**
     * Positions known before the call, logged only when a successful response carries no data
     * list.
     */
    public final ArrayList<DataModel.MarketForm> positions;

    public MarketCallback(ArrayList<DataModel.MarketForm> arrayList) {
        this.positions = arrayList;
    }

    @Override // retrofit2.Callback
	public final void onResponse(Call<NewMarketResponse> call, Response<NewMarketResponse> response) {
        String message;
        Response<NewMarketResponse> response2 = response;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response2, "response");
        // Only 200 and 201 count as success. Any other code, including other 2xx codes such as
        // 204, takes the error-body path below.
        if (response.code() == 200 || response.code() == 201) {
            NewMarketResponse resp = response2.body();
            List<DataModel.MarketForm> dataList = resp != null ? resp.getData() : null;
            if (dataList != null) {
                Call positionsCall = TradeManager.positionsCall;
                message = TradeManager.collectMessages(dataList);
                NewMarketResponse resp2 = response2.body();
                Objects.toString(resp2 != null ? resp2.getData() : null);
                for (DataModel.MarketForm mkt : dataList) {
                    Call positionsCall2 = TradeManager.positionsCall;
                    TradeManager.logSymbolById(mkt.getPosCurrencyId());
                    mkt.getPosAmount();
                }
            } else {
                for (DataModel.MarketForm mkt2 : this.positions) {
                    Call positionsCall3 = TradeManager.positionsCall;
                    TradeManager.logSymbolById(mkt2.getPosCurrencyId());
                    mkt2.getPosAmount();
                }
                message = "";
            }
            // The shared ViewHolderAdapter is created on first use with arguments 10 and false,
            // and is reused after that.
            if (ViewHolderAdapter.instance == null) {
                ViewHolderAdapter.instance = new ViewHolderAdapter(10, false);
            }
            ViewHolderAdapter viewHolderAdapter = ViewHolderAdapter.instance;
            Intrinsics.checkNotNull(viewHolderAdapter);
            // The sound plays on both success paths, including when the response had no data list.
            viewHolderAdapter.playSound(AppUtils.getCurrentActivity(), "newposition");
            ApiCallback2 errorMessageListener = TradeManager.callback;
            // With no listener set, the success message is dropped.
            if (errorMessageListener != null) {
                errorMessageListener.onMessage(message);
                return;
            }
            return;
        }
        AppContext current = AppContext.AppSession.getInstance();
        ResponseBody errorBody = response.errorBody();
        String errorText = null;
        if (errorBody != null) {
            try {
                // string() reads the whole body. A read failure is rethrown as
                // UncheckedIOException, so it leaves onResponse instead of reaching the listener.
                errorText = errorBody.string();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // errorText stays null when the response has no error body. The error is shown in an
        // alert, which also takes the loading dialog away; the listener is told when it closes.
        current.handleErrorBody(errorText, TradeManager.callback);
    }

    @Override // retrofit2.Callback
	public final void onFailure(Call<NewMarketResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // With no listener set, the failure is dropped without any report.
        ApiCallback2 errorMessageListener = TradeManager.callback;
        if (errorMessageListener != null) {
            errorMessageListener.onError(t);
        }
    }
}
