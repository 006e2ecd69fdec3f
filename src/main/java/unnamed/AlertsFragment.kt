package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.data.model.Alert

/**
 * The alerts screen (ObjectFactory). An alert's pop-up (AlertActionListener) asks it to edit or
 * delete the alert; a deletion is confirmed first in a dialog whose positive button
 * (DialogClickListener2 type 0) calls [onConfirmed]. The request's message comes back through
 * ListenerHub kind 7.
 */
class AlertsFragment : Fragment() {
    /** The alert picked in the pop-up. */
    var selectedAlert: Alert? = null

    fun updateAlert(alert: Alert) {
        selectedAlert = alert
    }

    fun deleteAlert(alert: Alert) {
        selectedAlert = alert
        AlertDialog.Builder(requireContext())
            .setMessage(alert.currency.name)
            .setPositiveButton(android.R.string.ok, DialogClickListener2(this, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun onConfirmed() {
        selectedAlert = null
    }
}
