package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker

/**
 * The date pickers of HistoryStatementFragment's custom-range fields (ClickDispatcher kinds 14
 * and 15): kind 1 sets the start day, kind 0 the end day.
 */
class StatementActionHandler(val fragment: HistoryStatementFragment, val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        fragment.calendar.set(year, month, dayOfMonth)
        if (kind == 1) fragment.updateStartDateLabel() else fragment.updateEndDateLabel()
    }
}
