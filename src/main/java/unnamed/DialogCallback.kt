package unnamed

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.view.BaseActivity

/**
 * Result of a request sent from a settings dialog (delete my account, or the 2FA code check): the
 * progress shown by the sender is hidden; on success (an empty message) the dialog closes, otherwise
 * the message or the error is shown and the dialog stays open for another try.
 */
class DialogCallback : ApiCallback2 {
    val activity: BaseActivity
    val dialog: AlertDialog
    val fragment: Fragment?

    constructor(activity: BaseActivity, dialog: AlertDialog) {
        this.activity = activity
        this.dialog = dialog
        this.fragment = null
    }

    constructor(dialog: AlertDialog, fragment: Fragment, activity: BaseActivity) {
        this.activity = activity
        this.dialog = dialog
        this.fragment = fragment
    }

    override fun onMessage(message: String) {
        activity.hideLoading()
        // An empty message means the request succeeded; any other text is the server's refusal.
        if (message.isEmpty()) {
            dialog.dismiss()
        } else {
            activity.showMessage(message)
        }
    }

    override fun onError(t: Throwable) {
        activity.hideLoading()
        activity.showMessage(t.message ?: "")
    }
}
