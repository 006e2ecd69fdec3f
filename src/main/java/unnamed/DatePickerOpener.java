package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens the date picker of a report screen's custom-range field (kind 1 start, kind 2 end) at the
 * date the screen's calendar holds; days after today cannot be picked.
 */
public final class DatePickerOpener implements View.OnClickListener {
    public final int kind;
    public final HistoryReportsActivity activity;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerOpener(int kind, HistoryReportsActivity activity, DatePickerDialog.OnDateSetListener listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = activity.calendar;
        DatePickerDialog picker = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }
}
