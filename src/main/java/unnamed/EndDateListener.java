package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The end-date picker of a report screen's custom range: the picked day up to 23:59:59 becomes
 * toDate, and its date part is shown in the dialog's end field.
 */
public final class EndDateListener implements DatePickerDialog.OnDateSetListener {
    public final HistoryReportsActivity activity;
    public final DateRangeDialogBinding binding;
    public final int kind;

    public EndDateListener(HistoryReportsActivity activity, DateRangeDialogBinding binding, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth, 23, 59, 59);
        activity.toDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(activity.calendar.getTime());
        activity.defaultEnd = activity.dateFormat.format(activity.calendar.getTime());
        binding.endDateField.setText(activity.defaultEnd);
    }
}
