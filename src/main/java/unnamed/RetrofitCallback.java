package unnamed;

import com.lanredor.arktrader.data.model.ResetPasswordResponse;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.google.gson.JsonParser;
import com.osensetrader.osensetrader.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the reset-password requests. The reply's message (the body's on 200/201,
 * for example "succeed", else the error body's "message") goes to UserRepository's
 * resetPasswordCallback, set by the sender just before the call. Kind 18 (the token request by
 * e-mail) reports to a ViewHolderAdapter; kind 17 (by user name, and the confirmation) reports to
 * an ApiCallback2.
 */
public final class RetrofitCallback implements Callback<ResetPasswordResponse> {

    public final int kind;

    public RetrofitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
        String message;
        int code = response.code();
        if (code == 200 || code == 201) {
            ResetPasswordResponse body = response.body();
            message = body != null ? body.getMessage() : "";
        } else {
            message = AppUtils.getAppContext().getString(R.string.request_error_msg);
            ResponseBody errorBody = response.errorBody();
            // A body that is not JSON with a "message" keeps the generic text.
            try {
                if (errorBody != null) {
                    message = JsonParser.parseString(errorBody.string()).getAsJsonObject().get("message").getAsString();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (kind == 18) {
            ((ViewHolderAdapter) UserRepository.resetPasswordCallback).onResponse(message);
        } else {
            ((ApiCallback2) UserRepository.resetPasswordCallback).onMessage(message);
        }
    }

    @Override
    public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
        if (kind == 18) {
            ((ViewHolderAdapter) UserRepository.resetPasswordCallback).onFailure(t);
        } else {
            ((ApiCallback2) UserRepository.resetPasswordCallback).onError(t);
        }
    }
}
