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

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader$Kind;

/**
 * Shared holder class: variant 1 stores a class header kind with its metadata version,
 * variant 0 is the callback of an add-cash request.
 */
public final class AddCashCallback implements ErrorMessageListener {

    /**
     * Records which constructor built this object: 1 for the header holder, 0 for the add-cash
     * callback. The shared fields below hold different types per variant, hence Object and
     * Serializable.
     */
    public final int variant;
    public final Object activity;
    public final Object view;
    public final String amount;
    public final Serializable accountId;
    public final Serializable currency;
    public final int mode;
    public final Serializable quantity;

    /**
     * The variant field is always 1 here. The trailing int parameter is stored in mode, and kind
     * must not be null.
     */
    public AddCashCallback(KotlinClassHeader$Kind kind, JvmMetadataVersion version, String[] strArr, String[] strArr2, String[] strArr3, String str, int variant) {
        this.variant = 1;
        KotlinIntrinsics.checkNotNullParameter(kind, "kind");
        this.activity = kind;
        this.view = version;
        this.accountId = strArr;
        this.currency = strArr2;
        this.quantity = strArr3;
        this.amount = str;
        this.mode = variant;
    }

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
    public void onFailure(Throwable th) {
        // This is only valid for variant 0. A variant-1 instance fails this cast with
        // ClassCastException.
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.activity;
        // Progress is hidden and the submit view re-enabled before either branch, so the user can
        // try again after every failure.
        addCashRequestActivity.hideProgress();
        ((View) this.view).setEnabled(true);
        String message = th.getMessage();
        ViewGroup reporter = null;
        if (message != null && kotlin.text.b.i(message, "require.otp.verification", true)) {
            String str = this.amount;
            String cleaned = kotlin.text.b.H(str, ",", "", false);
            if (kotlin.text.b.P(cleaned, ".", false)) {
                cleaned = "0".concat(str);
            }
            Double parse = DecimalParser.parse(cleaned);
            // An amount that does not parse becomes 0.0 instead of failing.
            double doubleValue = parse != null ? parse.doubleValue() : 0.0;
            // Quantity must be plain integer text, or NumberFormatException escapes onFailure.
            int parseInt = Integer.parseInt((String) quantity);
            ATraderApp instance = ATraderApp.instance;
            // Fall back to the user name when no mobile number is stored
            CharSequence userMobile = AppUtils.getPrefs().pull("userMobile", "");
            if (userMobile.length() == 0) {
                userMobile = (String) AppUtils.getPrefs().pull("username", "");
            }
            String str2 = (String) userMobile;
            CardBinding guideInflaters = CardBinding.inflate(addCashRequestActivity.getLayoutInflater());
            AlertDialog.Builder builder = new AlertDialog.Builder(addCashRequestActivity);
            builder.setView((ConstraintLayout) guideInflaters.root);
            AlertDialog create = builder.create();
            Button button = new Button(addCashRequestActivity);
            button.setText(addCashRequestActivity.getString(R.string.resend_token));
            // Full width and wrapped height, with a top margin to space it from the submit button.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            ((LinearLayout.LayoutParams) layoutParams).topMargin = button.getResources().getDimensionPixelSize(R.dimen._12sdp);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new ResendTokenListener(addCashRequestActivity, str2, 1));
            Button cashReqBtn = (Button) guideInflaters.submitButton;
            ViewParent parent = cashReqBtn.getParent();
            if (parent instanceof LinearLayout) {
                reporter = (LinearLayout) parent;
            }
            // The resend button is shown only when the submit button sits directly in a
            // LinearLayout. Otherwise it is built but never attached.
            if (reporter != null) {
                reporter.addView(button);
            }
            Object accountId = this.accountId;
            Object currency = this.currency;
            int mode = this.mode;
            // Submitting from the dialog reuses the original request values and passes the dialog
            // and the original view along.
            cashReqBtn.setOnClickListener(new CashRequestClickListener(guideInflaters, addCashRequestActivity, doubleValue, parseInt, mode, (String) accountId,
                (String) currency, create, (View) view));
            create.show();
            // Returns early so the generic error report below is skipped, since the dialog covers
            // this failure.
            return;
        }
        // Every other failure, including one with a null message, goes to the session error
        // reporter.
        AppContext.AppSession.getInstance().reportError(th, null);
    }

    @Override
    public void onMessage(String str) {
        KotlinIntrinsics.checkNotNullParameter(str, "message");
        // This cast also holds only for variant 0.
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.activity;
        addCashRequestActivity.hideProgress();
        ((View) this.view).setEnabled(true);
        // A non-empty message is treated as an error and keeps the screen open. An empty one
        // counts as success and finishes the activity.
        if (str.length() > 0) {
            AddCashRequestActivity.showErrorDialog(addCashRequestActivity, str);
        } else {
            addCashRequestActivity.finish();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (variant) {
            case 1:
                // The header variant prints its kind and version. The add-cash variant keeps
                // Object's default.
                return ((KotlinClassHeader$Kind) this.activity) + " version=" + ((JvmMetadataVersion) this.view);
            default:
                return super.toString();
        }
    }
}
