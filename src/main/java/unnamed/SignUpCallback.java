/*
 * Receives the outcome of a sign-up request made from RegisterActivity. Both outcomes hide the
 * loading indicator first. An error goes to the shared session's error handler, while a message
 * either closes the screen or is shown in an alert.
 */
package unnamed;

import android.app.Dialog;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.view.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpCallback implements ApiCallback2 {
    public final RegisterActivity activity;
    public final DataModel.SignUpForm signUpForm;

    public SignUpCallback(RegisterActivity registerActivity, DataModel.SignUpForm signUpForm) {
        this.activity = registerActivity;
        this.signUpForm = signUpForm;
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.hideLoading();
        // The error is passed on with a null second argument, so this callback adds nothing of its
        // own to the error.
        AppContext.AppSession.getInstance().handleError(th, null);
    }

    @Override
    public final void onMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        RegisterActivity registerActivity = this.activity;
        registerActivity.hideLoading();
        // The current server's company name and the form's user name must be non-null; if either
        // is null, the call throws before the message is examined.
        String companyName = ServerRepository.Companion.getCurrentServer().getCompanyName();
        String userName = this.signUpForm.getUserName();
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(userName, "username");
        // An empty message closes the registration screen; any other text keeps the screen open
        // and shows that text under the session's alert title.
        if (message.length() == 0) {
            registerActivity.finish();
        } else {
            String string = AppContext.AppSession.getInstance().getAlertTitle();
            Dialog dialog = registerActivity.createAlertDialog(string, message, null);
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        }
    }
}
