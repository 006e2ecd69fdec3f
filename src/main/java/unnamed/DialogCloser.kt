package unnamed

import android.app.Dialog
import android.view.View
import com.lanredor.arktrader.view.AddCashRequestActivity

/**
 * Reports a cash request sent from the OTP dialog (kind 0) to the form: the progress is hidden and
 * the button enabled again either way; success closes the dialog and the form, an error is shown
 * in the form's error dialog.
 */
class DialogCloser(val activity: AddCashRequestActivity, val dialog: Dialog, val view: View, val kind: Int) : ApiCallback2 {

    fun onSuccess(message: String) {
        activity.hideLoading()
        view.isEnabled = true
        dialog.dismiss()
        // The request list is loaded again for the list page behind.
        CashRequestApi.fetchCashRequest(null)
        activity.finish()
    }

    /** The session showed an error answer and it was closed: the form can be sent again. */
    override fun onMessage(message: String) {
        activity.hideLoading()
        view.isEnabled = true
    }

    override fun onError(t: Throwable) {
        activity.hideLoading()
        view.isEnabled = true
        AddCashRequestActivity.showErrorDialog(activity, t.message ?: "")
    }
}
