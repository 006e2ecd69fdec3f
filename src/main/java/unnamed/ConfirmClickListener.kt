package unnamed

import android.view.View
import android.widget.Toast
import com.lanredor.arktrader.view.fragment.HistoryFragment

/**
 * The OK button of the history screen's custom range: only the start is required (an empty end is
 * open-ended). The range becomes the screen's period, is loaded, and the dialog closes.
 */
class ConfirmClickListener(@JvmField val fragment: HistoryFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.startDate.isEmpty()) {
            Toast.makeText(AppUtils.getAppContext(), "Please input the start and end date", Toast.LENGTH_SHORT).show()
            return
        }
        fragment.customRange = true
        fragment.fromDate = fragment.startDate.trim()
        fragment.toDate = fragment.endDate
        fragment.reloadHistory()
        fragment.customDialog?.dismiss()
    }
}
