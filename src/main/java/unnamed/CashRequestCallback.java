/*
 * Routes the result of a cash request network call to a DialogCloser: transport failures and
 * non-success responses become errors, and success hands over the returned request list as text.
 * Error bodies asking for OTP verification are reported with that marker; everything else goes to
 * the session's error handling.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.response.NewCashRequestResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CashRequestCallback implements Callback {
    public final DialogCloser callback;

    public CashRequestCallback(DialogCloser callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onError(t);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String errorText;
        // Both 200 and 201 count as success and fall through to body handling below.
        int responseCode = ApiUtils.responseCode(call, "call", response, "response");
        DialogCloser dialogCloser = this.callback;
        if (responseCode != 200) {
            if (responseCode != 201) {
                ResponseBody errorBody = response.errorBody();
                try {
                    // A missing body reads as an empty string; an IOException while reading is
                    // rethrown unchecked rather than reported through onError.
                    if (errorBody == null || (errorText = errorBody.string()) == null) {
                        errorText = "";
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                AppContext appSession = AppContext.AppSession.getInstance();
                // The match ignores case, and the error passed on always carries the marker in
                // this exact form whatever casing the body used.
                if (kotlin.text.StringsKt.contains(errorText, "require.otp.verification", true)) {
                    dialogCloser.onError(new Throwable("require.otp.verification"));
                    return;
                } else {
                    appSession.handleErrorBody(errorText, dialogCloser);
                    return;
                }
            }
        }
        NewCashRequestResponse newCashRequestResponse = (NewCashRequestResponse) response.body();
        // A missing body or data list yields an empty string rather than null.
        String formatCashRequests = "";
        if (newCashRequestResponse != null) {
            List<DataModel.CashRequestForm> data = newCashRequestResponse.getData();
            if (data != null) {
                formatCashRequests = data.toString();
            }
        }
        dialogCloser.onSuccess(formatCashRequests);
    }
}
