package unnamed

import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.lanredor.arktrader.utils.fivestarsdialog.FiveStarsDialog
import com.osensetrader.osensetrader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * FiveStarsDialog's showing: on a background dispatcher this start is counted (pref numOfAccess),
 * and once numberOfAccess starts are counted, unless the user answered already (pref disabled),
 * the rating dialog shows on the main thread: five stars and three buttons (rate, never, not now),
 * all answered by the dialog's onClick.
 */
fun showAfter(fiveStars: FiveStarsDialog, numberOfAccess: Int) {
    CoroutineScope(Dispatchers.Default).launch {
        val prefs = fiveStars.preferences
        val count = prefs.getInt("numOfAccess", 0) + 1
        prefs.edit().putInt("numOfAccess", count).apply()
        if (prefs.getBoolean("disabled", false) || count < numberOfAccess) return@launch
        withContext(Dispatchers.Main) {
            val activity = fiveStars.activity
            if (activity.isFinishing) return@withContext
            val ratingBar = RatingBar(activity).apply {
                numStars = 5
                stepSize = 1f
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            val root = LinearLayout(activity).apply { addView(ratingBar) }
            fiveStars.ratingBar = ratingBar
            fiveStars.rootView = root
            fiveStars.dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setView(root)
                .setPositiveButton(R.string.rate_ok, fiveStars)
                .setNeutralButton(R.string.rate_never, fiveStars)
                .setNegativeButton(R.string.rate_not_now, fiveStars)
                .show()
        }
    }
}
