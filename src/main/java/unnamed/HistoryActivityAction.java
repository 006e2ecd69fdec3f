package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * The OK button of a report screen's custom range: only the start is required (an empty end is
 * open-ended); the range is requested, kept as set, and the dialog closes.
 */
public final class HistoryActivityAction implements View.OnClickListener {
    public final HistoryReportsActivity activity;
    public final int kind;

    public HistoryActivityAction(HistoryReportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromDate.length() == 0) {
            Toast.makeText(AppUtils.getAppContext(), "Please input the start and end date", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.customRangeSet = true;
        activity.requestReports(activity.fromDate.trim(), activity.toDate);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
