package unnamed

import android.app.AlertDialog
import android.view.View
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.view.AddCashRequestActivity
import com.osensetrader.osensetrader.R

/**
 * Submit button of the one-time-code dialog that a withdraw request asking for verification
 * ("require.otp.verification", RealmDictionaryMap's cash-request role) opens: the request is sent
 * again with the entered code. An empty code only shows a message. The dialog closes when the
 * request is sent; the triggering view is enabled again when the answer arrives.
 */
class OtpSubmitClickListener(
    @JvmField val binding: DialogOtpBinding,
    @JvmField val activity: AddCashRequestActivity,
    @JvmField val amount: Double,
    @JvmField val requestId: Long,
    @JvmField val comment: String?,
    @JvmField val branchId: Int,
    @JvmField val secondPassword: String?,
    @JvmField val dialog: AlertDialog,
    @JvmField val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = binding.codeInput.text.toString()
        if (code.isEmpty()) {
            activity.showMessage(activity.getString(R.string.enter_empty_code))
            return
        }
        dialog.dismiss()
        activity.showLoading()
        val form = DataModel.CashRequestForm(
            amount, AppContext.instance.userId.toInt(), branchId, "New Withdraw Request",
            comment ?: "", secondPassword ?: "", code
        )
        val onResult = { error: String? ->
            activity.hideLoading()
            view.isEnabled = true
            if (error != null) {
                AddCashRequestActivity.showErrorDialog(activity, error)
            } else {
                activity.finish()
            }
        }
        ApiClient.api.createCashRequestV2(DataModel.NewCashRequestModel(arrayListOf(form)))
            .enqueue(ResponseCallback<com.lanredor.arktrader.data.model.response.NewCashRequestResponse>(onResult))
    }
}
