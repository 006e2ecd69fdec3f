package unnamed

import androidx.fragment.app.Fragment
import com.lanredor.arktrader.data.AppSession

/** An order screen; the answer of its order request is shown in an alert (MultiPurposeHandler kind 19). */
open class OrderScreen : Fragment() {
    companion object {
        @JvmStatic
        fun showAlert(screen: OrderScreen, message: String) {
            if (screen.activity != null) {
                AppUtils.getMainActivity().createAlertDialog(AppSession.getInstance().alertTitle, message, null).show()
            }
        }
    }
}
