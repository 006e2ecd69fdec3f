/*
 * Handles the outcome of a cash request from AddCashRequestActivity; both callbacks hide the
 * loading indicator and re-enable the view that started the request. On the code-verification
 * error, the dialog is seeded with the original amount, quantity, account, currency and mode so
 * the request can be repeated. Every other error goes to the shared session error handler. A
 * returned message is shown as an error when non-empty, while an empty one closes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.view.AddCashRequestActivity;
import com.osensetrader.osensetrader.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The failure of a new cash request from AddCashRequestActivity (variant 0; Kotlin's class-header
 * holder R8 had merged in as variant 1 waits in pending/unnamed/AddCashCallbackLibraryRoles.java).
 * "require.otp.verification" opens the one-time-code dialog, which sends the request again with
 * the code (CashRequestClickListener) or asks for a new code (ResendTokenListener).
 */
public final class AddCashCallback implements ApiCallback2 {

    /**
     * Records which constructor built this object: always 0, the add-cash callback. The fields
     * below keep the types the merged variants shared, hence Object and Serializable.
     */
    public final int variant;
    public final Object activity;
    public final Object view;
    public final String amount;
    public final Serializable accountId;
    public final Serializable currency;
    /**
     * Passed unchanged to CashRequestClickListener when the code dialog sends the request again.
     */
    public final int mode;
    /**
     * Must hold decimal integer text: the verification branch parses it with Integer.parseInt,
     * which throws NumberFormatException on "" or "1.5".
     */
    public final Serializable quantity;

    public AddCashCallback(AddCashRequestActivity activity, View view, String amount, String accountId, String currency, int mode, String quantity) {
        this.variant = 0;
        this.activity = activity;
        this.view = view;
        this.amount = amount;
        this.accountId = accountId;
        this.currency = currency;
        this.mode = mode;
        this.quantity = quantity;
    }

    @Override
    public void onError(Throwable th) {
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.activity;
        addCashRequestActivity.hideLoading();
        ((View) this.view).setEnabled(true);
        String message = th.getMessage();
        ViewGroup reporter = null;
        // Case-insensitive match; a null message skips straight to the generic error handler.
        if (message != null && StringsKt.contains(message, "require.otp.verification", true)) {
            String str = this.amount;
            // Normalises the amount text: "1,250.50" becomes "1250.50" and ".5" becomes "0.5";
            // text that still fails to parse becomes 0.0 rather than throwing.
            String cleaned = StringsKt.replace(str, ",", "", false);
            if (StringsKt.startsWith(cleaned, ".", false)) {
                cleaned = "0".concat(cleaned);
            }
            Double parse = StringsKt.toDoubleOrNull(cleaned);
            double doubleValue = parse != null ? parse.doubleValue() : 0.0;
            int parseInt = Integer.parseInt((String) quantity);
            ATraderApp instance = ATraderApp.instance;
            // Fall back to the user name when no mobile number is stored
            CharSequence userMobile = AppUtils.getPrefs().pull("userMobile", "");
            if (userMobile.length() == 0) {
                userMobile = (String) AppUtils.getPrefs().pull("username", "");
            }
            String str2 = (String) userMobile;
            DialogOtpBinding guideInflaters = DialogOtpBinding.inflate(addCashRequestActivity.getLayoutInflater());
            AlertDialog.Builder builder = new AlertDialog.Builder(addCashRequestActivity);
            builder.setView((ConstraintLayout) guideInflaters.root);
            AlertDialog create = builder.create();
            Button button = new Button(addCashRequestActivity);
            button.setText(addCashRequestActivity.getString(R.string.resend_token));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the resend button spans the width of
            // its row.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            ((LinearLayout.LayoutParams) layoutParams).topMargin = button.getResources().getDimensionPixelSize(R.dimen._12sdp);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new ResendTokenListener(addCashRequestActivity, str2, 1));
            Button cashReqBtn = (Button) guideInflaters.submitButton;
            ViewParent parent = cashReqBtn.getParent();
            // The resend button is added only when the submit button's direct parent is a
            // LinearLayout; otherwise the dialog shows without it.
            if (parent instanceof LinearLayout) {
                reporter = (LinearLayout) parent;
            }
            if (reporter != null) {
                reporter.addView(button);
            }
            Object accountId = this.accountId;
            Object currency = this.currency;
            int mode = this.mode;
            // Submitting passes on the amount and quantity already parsed here instead of
            // re-reading the original text.
            cashReqBtn.setOnClickListener(new CashRequestClickListener(guideInflaters, addCashRequestActivity, doubleValue, parseInt, mode, (String) accountId,
                (String) currency, create, (View) view));
            create.show();
            return;
        }
        AppContext.AppSession.getInstance().handleError(th, null);
    }

    @Override
    public void onMessage(String str) {
        // Throws on a null message before any UI is touched.
        Intrinsics.checkNotNullParameter(str, "message");
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.activity;
        addCashRequestActivity.hideLoading();
        ((View) this.view).setEnabled(true);
        // An empty message counts as success and closes the screen; any other text, even only
        // spaces, is shown as an error.
        if (str.length() > 0) {
            AddCashRequestActivity.showErrorDialog(addCashRequestActivity, str);
        } else {
            addCashRequestActivity.finish();
        }
    }
}
