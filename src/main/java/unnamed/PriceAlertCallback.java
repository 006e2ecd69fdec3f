/*
 * Receives the Retrofit reply to a price-alert request and reports it to a PriceAlertListener.
 * Transport failures go to onError, status 200 or 201 sends serialized alert data to onSuccess,
 * and any other status passes the raw error body to the app context's error handling.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.response.NewPriceAlertResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PriceAlertCallback implements Callback {
    public final PriceAlertListener callback;

    public PriceAlertCallback(PriceAlertListener callback) {
        this.callback = callback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onError(t);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        int code = ApiUtils.responseCode(call, "call", response, "response");
        PriceAlertListener priceAlertListener = this.callback;
        // Only 200 and 201 count as success, so a 204 or other 2xx takes the error path. A missing
        // body or null data list still calls onSuccess, with an empty string.
        if (code == 200 || code == 201) {
            NewPriceAlertResponse newPriceAlertResponse = (NewPriceAlertResponse) response.body();
            String str = "";
            List<DataModel.PriceAlertForm> data = newPriceAlertResponse != null ? newPriceAlertResponse.getData() : null;
            if (data != null) {
                AppContext.AppSession.getInstance().getClass();
                str = AppContext.serializeAlerts(data);
            }
            priceAlertListener.onSuccess(str);
            return;
        }
        AppContext appContext = AppContext.AppSession.getInstance();
        ResponseBody errorBody = response.errorBody();
        String errorText;
        try {
            // A missing error body passes null on. A read failure is rethrown unchecked, so the
            // listener then gets no callback.
            errorText = errorBody != null ? errorBody.string() : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        appContext.handleErrorBody(errorText, priceAlertListener);
    }
}
