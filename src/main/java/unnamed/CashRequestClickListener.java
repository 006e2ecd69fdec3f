/*
 * Handles the confirm tap on the OTP dialog for a new cash request. It rejects an empty code;
 * otherwise it builds a single withdraw request form, shows loading and sends the form through the
 * API. A DialogCloser goes into the callback that handles the reply.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.view.AddCashRequestActivity;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class CashRequestClickListener implements View.OnClickListener {

    public final AddCashRequestActivity activity;
    public final DialogOtpBinding binding;
    public final double amount;
    public final String accountNumber;
    public final String bankName;
    public final int currencyId;
    public final int paymentMethodId;
    public final AlertDialog dialog;
    public final View view;

    /**
     * Note the mapping: i is stored as paymentMethodId and i2 as currencyId.
     */
    public CashRequestClickListener(DialogOtpBinding binding, AddCashRequestActivity activity, double doubleValue, int i, int i2, String bankName, String accountNumber, AlertDialog dialog, View view) {
        this.binding = binding;
        this.activity = activity;
        this.amount = doubleValue;
        this.paymentMethodId = i;
        this.currencyId = i2;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View it) {
        int unset = AddCashRequestActivity.UNSET;
        String code = ((EditText) this.binding.codeInput).getText().toString();
        // An empty code shows a message and returns before any loading state or request starts.
        if (code.length() == 0) {
            AddCashRequestActivity activity = this.activity;
            String string = activity.getString(R.string.enter_empty_code);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            activity.showMessage(string);
            return;
        }

        // In CashRequestForm's order: amount, userId (paymentMethodId), branchId (currencyId), the
        // method, comment (bankName), second password (accountNumber) and the code.
        DataModel.CashRequestForm cashRequestModel = new DataModel.CashRequestForm(
            this.amount, this.paymentMethodId, this.currencyId,
            "New Withdraw Request", this.bankName, this.accountNumber, code
        );
        final AddCashRequestActivity activity = this.activity;

        activity.showLoading();

        Call mNewCashRequestV2Call = CashRequestApi.cashRequestCall;

        // The form is sent as the only entry of the list wrapped by NewCashRequestModel.
        ArrayList asList = new ArrayList<>(java.util.Collections.singletonList(cashRequestModel));
        View view = this.view;
        AlertDialog dialog = this.dialog;
        // The closer is not run here; it is passed into the CashRequestCallback built below.
        DialogCloser dialogCloser = new DialogCloser(activity, dialog, view, 0);

        Call mNewCashRequestV2Call2 = ApiService.api.createCashRequestV2(new DataModel.NewCashRequestModel(asList));
        // The new call is kept in CashRequestApi's static field and replaces any call stored there
        // before.
        CashRequestApi.mNewCashRequestV2Call = mNewCashRequestV2Call2;
        Call call = mNewCashRequestV2Call2;
        // The call was just assigned from the API, so the else branch runs only if
        // createCashRequestV2 returned null, and then it throws.
        if (call != null) {
            call.enqueue(new CashRequestCallback(dialogCloser));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNewCashRequestV2Call");
            throw null;
        }
    }
}
