package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lanredor.arktrader.data.global.RequestStatusLookup

/**
 * The amount and status texts of the cash and deposit request rows of RequestListAdapter, laid out
 * like the credit-loan rows: "amount  , comment" and the status label.
 */
object QueueUtils {
    /** The amount (in color) followed by "  , " and the comment, e.g. "12.3  , rent". */
    @JvmStatic
    fun bindAmount(color: Int, view: TextView, amount: String, comment: String?) {
        val text = SpannableString(amount + "  , " + (comment ?: ""))
        text.setSpan(ForegroundColorSpan(color), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
    }

    /** The label of the request status (RequestStatus), UNKNOWN's for an unknown value. */
    @JvmStatic
    fun bindStatus(view: TextView, status: Int) {
        view.text = RequestStatusLookup.fromValue(status).label
    }
}
