package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.osensetrader.osensetrader.R;

/**
 * Modes 0 and 1 expect a StatementsFragment as owner and any other mode a HistoryActivity. A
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
          // Fragment filter codes are day 0, week 1, month 2, custom 3, all 4.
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
              case R.id.item_history_week:
                  fragment = (StatementsFragment)this.owner;
                  fragment.applyFilter(1);
              default:
                  break;
          }

          // Every click is reported as handled, including unknown ids.
          return true;
        case 1:
          if (id == R.id.item_script_filter) {
                StatementsFragment owner1 = (StatementsFragment)this.owner;
                // The filter dialog only opens while the history statement page is current.
                if (owner1.getCurrentFragment() instanceof HistoryStatementFragment) {
                    owner1.getMoneyFragment().showStatementFilterDialog();
                }
            }

            return true;
        default:
          // Activity filter codes are day 0, week 1, month 2 and all 3, which differs from the
          // fragment's 4 for all.
          HistoryActivity activity = (HistoryActivity)this.owner;
          switch (id) {
              case R.id.item_history_all:
                  activity.filterType = 3;
                  activity.loadHistory();
                  break;
              case R.id.item_history_custom: {
                  // The previous range is cleared first and customRangeSet is set false, so the
                  // inputs below open empty.
                  activity.startDate = "";
                  activity.endDate = "";
                  activity.startDateText = "";
                  activity.endDateText = "";
                  activity.customRangeSet = false;
                  DateRangeDialogBinding binding = DateRangeDialogBinding.inflate(activity.getLayoutInflater());
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                          .setView((ConstraintLayout) binding.root);
                  boolean rangeSet = activity.customRangeSet;
                  EditText endInput = (EditText) binding.endDateInput;
                  EditText startInput = (EditText) binding.startDateInput;
                  if (rangeSet) {
                      startInput.setText(activity.startDateText);
                      // The far-future end date stands for an open range and is not shown
                      if (!Intrinsics.areEqual(activity.endDate, "9999-12-31 23:59:59")) {
                          endInput.setText(activity.endDateText);
                      }
                  }
                  StartDateListener startListener = new StartDateListener(activity, binding, 2);
                  startInput.setOnClickListener(new DatePickerOpener(1, activity, startListener));
                  EndDateListener endListener = new EndDateListener(activity, binding, 2);
                  endInput.setOnClickListener(new DatePickerOpener(2, activity, endListener));
                  HistoryActivityAction applyAction = new HistoryActivityAction(activity, 1);
                  ((AppCompatButton) binding.applyButton).setOnClickListener(applyAction);
                  AlertDialog dialog;
                  if (builder != null) {
                      dialog = builder.show();
                  } else {
                      dialog = null;
                  }
                  // Throws if no dialog was shown. The shown dialog is kept on the activity.
                  Intrinsics.checkNotNull(dialog);
                  activity.customDialog = dialog;
                  break;
              }
              case R.id.item_history_day:
                  activity.filterType = 0;
                  activity.loadHistory();
                  break;
              case R.id.item_history_month:
                  activity.filterType = 2;
                  activity.loadHistory();
                  break;
              case R.id.item_history_week:
                  activity.filterType = 1;
                  activity.loadHistory();
                  break;
              default:
                  break;
          }

          return true;

        }
    }
}
