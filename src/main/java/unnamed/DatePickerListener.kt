package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date pickers of the custom-range dialog (ClickDispatcher kinds 16 and 17): kind 0 picks the
 * start day (00:00:00) into the dialog's first field, kind 1 the end day (23:59:59) into its
 * second field. The fragment keeps the full timestamps, the fields show the day only.
 */
class DatePickerListener(
    val fragment: HistoryStatementFragment,
    val dialogBinding: DateRangeDialogBinding,
    val kind: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val selected = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        if (kind == 0) {
            selected.set(year, month, dayOfMonth, 0, 0, 0)
            fragment.startDate = format.format(selected.time)
            dialogBinding.startDateField.setText(fragment.dateFormat.format(selected.time))
        } else {
            selected.set(year, month, dayOfMonth, 23, 59, 59)
            fragment.endDate = format.format(selected.time)
            dialogBinding.endDateField.setText(fragment.dateFormat.format(selected.time))
        }
    }
}
