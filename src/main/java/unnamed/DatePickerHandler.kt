package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.lanredor.arktrader.view.fragment.HistoryFragment
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A date picked in the history screen's custom range dialog. kind 1 is the start: the day from
 * 00:00:00 becomes startDate, and fromDate too, so the end picker (ClickDispatcher 21) cannot go
 * before it. kind 0 is the end: the day until 23:59:59 becomes endDate. The date part is shown in
 * the dialog's field and kept as its label.
 */
class DatePickerHandler(
    @JvmField val fragment: HistoryFragment,
    @JvmField val binding: DateRangeDialogBinding,
    @JvmField val kind: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val label = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        fragment.calendar.set(year, month, dayOfMonth)
        if (kind == 1) {
            fragment.startDate = "$label 00:00:00"
            fragment.fromDate = fragment.startDate
            fragment.startDateLabel = label
            binding.startDateField.setText(label)
        } else {
            fragment.endDate = "$label 23:59:59"
            fragment.endDateLabel = label
            binding.endDateField.setText(label)
        }
    }
}
