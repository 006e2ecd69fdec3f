package unnamed

import android.app.Dialog
import android.view.View
import com.lanredor.arktrader.data.model.Alert

/**
 * The actions of an alert's pop-up (RecyclerClickListener kind 2): the pop-up closes, then action
 * 0 edits the alert and 1 deletes it, through the alerts screen.
 */
class AlertActionListener(
    @JvmField val dialog: Dialog,
    @JvmField val alert: Alert,
    @JvmField val fragment: AlertsFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (action) {
            0 -> fragment.updateAlert(alert)
            else -> fragment.deleteAlert(alert)
        }
    }
}
