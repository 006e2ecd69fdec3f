/*
 * Handles popup menu picks for history screens, with mode choosing the behaviour. Mode 0 turns
 * period items into StatementsFragment filter codes, mode 1 opens the statement filter dialog only
 * while the history statement page is shown, and other modes set the HistoryReportsActivity period
 * and recompute its date range, or open a custom date range dialog. Every path returns true, so
 * the click is always reported as handled, even for ids that match nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0 and 1 expect a StatementsFragment as owner and any other mode a HistoryReportsActivity. A
 * mismatched owner throws ClassCastException.
 */
public final class HistoryMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;

    public HistoryMenuClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Object
    owner;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int id = it.getItemId();
        switch (this.mode) {
        case 0:
          StatementsFragment fragment;
          // Codes passed to applyFilter: day 0, week 1, month 2, custom 3, all 4.
          switch (id) {
              case R.id.item_history_all:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(4);
                  break;
              case R.id.item_history_custom:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(3);
                  break;
              case R.id.item_history_day:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(0);
                  break;
              case R.id.item_history_month:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(2);
                  break;
              // The week case runs on into default, which only breaks, so the effect is the same
              // as a break of its own.
              case R.id.item_history_week:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(1);
              default:
                  break;
          }

          return true;
        case 1:
          if (id == R.id.item_script_filter) {
                StatementsFragment owner1 = (StatementsFragment)this.owner;
                // The filter dialog belongs to the statement page, so a click while any other page
                // is current does nothing.
                if (owner1.getCurrentFragment() instanceof HistoryStatementFragment) {
                    owner1.getMoneyFragment().showStatementFilterDialog();
                }
            }

            return true;
        default:
          HistoryReportsActivity activity = (HistoryReportsActivity)this.owner;
          // The activity uses its own period codes: day 0, week 1, month 2, all 3; custom opens a
          // dialog instead of setting a code.
          switch (id) {
              case R.id.item_history_all:
                  activity.historyPeriod = 3;
                  activity.updateDateRange();
                  break;
              case R.id.item_history_custom: {
                  // Clear any earlier custom range before building the dialog so old dates are not
                  // carried over.
                  activity.fromDate = "";
                  activity.toDate = "";
                  activity.defaultStart = "";
                  activity.defaultEnd = "";
                  activity.customRangeSet = false;
                  DateRangeDialogBinding binding = DateRangeDialogBinding.inflate(activity.getLayoutInflater());
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                          .setView(binding.getRoot());
                  boolean rangeSet = activity.customRangeSet;
                  EditText endInput = binding.endDateField;
                  EditText startInput = binding.startDateField;
                  if (rangeSet) {
                      startInput.setText(activity.defaultStart);
                      // The far-future end date stands for an open range and is not shown
                      if (!Intrinsics.areEqual(activity.toDate, "9999-12-31 23:59:59")) {
                          endInput.setText(activity.defaultEnd);
                      }
                  }
                  // Each date field gets a DatePickerOpener, 1 for the start field and 2 for the
                  // end, wrapping a listener bound to the activity and this binding.
                  StartDateListener startListener = new StartDateListener(activity, binding, 2);
                  startInput.setOnClickListener(new DatePickerOpener(1, activity, startListener));
                  EndDateListener endListener = new EndDateListener(activity, binding, 2);
                  endInput.setOnClickListener(new DatePickerOpener(2, activity, endListener));
                  // The OK button runs HistoryActivityAction mode 1 against the activity.
                  HistoryActivityAction applyAction = new HistoryActivityAction(activity, 1);
                  binding.okButton.setOnClickListener(applyAction);
                  AlertDialog dialog;
                  if (builder != null) {
                      dialog = builder.show();
                  } else {
                      dialog = null;
                  }
                  Intrinsics.checkNotNull(dialog);
                  // The shown dialog is stored on the activity's dialog field, replacing whatever
                  // it held.
                  activity.dialog = dialog;
                  break;
              }
              case R.id.item_history_day:
                  activity.historyPeriod = 0;
                  activity.updateDateRange();
                  break;
              case R.id.item_history_month:
                  activity.historyPeriod = 2;
                  activity.updateDateRange();
                  break;
              case R.id.item_history_week:
                  activity.historyPeriod = 1;
                  activity.updateDateRange();
                  break;
              default:
                  break;
          }

          return true;

        }
    }
}
