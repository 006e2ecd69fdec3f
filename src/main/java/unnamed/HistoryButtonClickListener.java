package unnamed;

import android.view.View;

/** The period button in a report screen's toolbar: opens the period menu (HistoryReportsActivity.clickHistoryPeriod). */
public final class HistoryButtonClickListener implements View.OnClickListener {
    public final HistoryReportsActivity activity;
    public final int kind;

    public HistoryButtonClickListener(HistoryReportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.clickHistoryPeriod(v);
    }
}
