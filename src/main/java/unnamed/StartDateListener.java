package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The start-date picker of a report screen's custom range: the picked day from 00:00:00 becomes
 * fromDate, and its date part is shown in the dialog's start field.
 */
public final class StartDateListener implements DatePickerDialog.OnDateSetListener {
    public final HistoryReportsActivity activity;
    public final DateRangeDialogBinding binding;
    public final int kind;

    public StartDateListener(HistoryReportsActivity activity, DateRangeDialogBinding binding, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth, 0, 0, 0);
        activity.fromDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(activity.calendar.getTime());
        activity.defaultStart = activity.dateFormat.format(activity.calendar.getTime());
        binding.startDateField.setText(activity.defaultStart);
    }
}
