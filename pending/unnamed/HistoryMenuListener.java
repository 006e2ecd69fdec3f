package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.view.fragment.HistoryFragment;
import com.osensetrader.osensetrader.R;

import java.util.HashMap;

import kotlin.collections.EmptyList;

/**
 * One listener class serves two popup menus. The mode picks which item ids are handled: 0 handles
 * the script-filter and history-type items, and any other mode handles the history-period items.
 */
public final class HistoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    // 0: script filter / history type menu, otherwise: history period menu
    public final int mode;
    public final HistoryFragment fragment;

    public HistoryMenuListener(HistoryFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    /**
     * Always returns true, marking the click consumed even for an item id neither branch
     * recognises.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final HistoryFragment this$0 = this.fragment;
        // Only the custom-range item assigns this; the other items never read it.
        AlertDialog alertDialog = null;
        switch (this.mode) {
            case 0:
                switch (menuItem.getItemId()) {
                    case R.id.item_script_filter:
                        // Stored on the fragment before use, so it is read back below through the
                        // same null-guarded field.
                        this$0.mAlertDialog = new SheetDialog(this$0.requireContext(), R.style.BottomSheetDialogTheme);
                        DialogBinding bind = DialogBinding.inflateScriptFilter(this$0.getLayoutInflater());
                        SheetDialog bottomSheetDialog = this$0.mAlertDialog;
                        // Each null branch throws the uninitialized-property error naming the
                        // missing field, so a failed setup surfaces as a crash rather than a
                        // silently absent sheet.
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.setContentView((ConstraintLayout) bind.root);
                            // A fresh adapter is built over the fragment's scriptFilters list each
                            // time the sheet opens.
                            this$0.mFilterAdapter = new ClickHolder(this$0.scriptFilters, this$0);
                            RecyclerView recyclerView = (RecyclerView) bind.mainView;
                            recyclerView.setHasFixedSize(false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(this$0.getActivity()));
                            ClickHolder holder = this$0.mFilterAdapter;
                            if (holder != null) {
                                recyclerView.setAdapter(holder);
                                // No item animator, so full rebinds of the filter list run without
                                // change animations.
                                recyclerView.setItemAnimator(null);
                                recyclerView.addItemDecoration(new ListDivider(recyclerView.getContext(), 1));
                                SheetDialog listDialog = this$0.mAlertDialog;
                                if (listDialog != null) {
                                    listDialog.show();
                                    ClickHolder adapter = this$0.mFilterAdapter;
                                    if (adapter != null) {
                                        // The whole list is rebound after the sheet is shown.
                                        adapter.notifyDataSetChanged();
                                        ATraderApp app = ATraderApp.instance;
                                        // The sheet background follows the app's dark-mode flag.
                                        if (!AppUtils.isDarkModeEnabled()) {
                                            ((ConstraintLayout) bind.actionView).setBackgroundResource(R.drawable.popup_rounded_bg);
                                            break;
                                        } else {
                                            ((ConstraintLayout) bind.actionView).setBackgroundResource(R.drawable.popup_rounded_bg_night);
                                            break;
                                        }
                                    } else {
                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mFilterAdapter");
                                        throw null;
                                    }
                                } else {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                                    throw null;
                                }
                            } else {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("mFilterAdapter");
                                throw null;
                            }
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                            throw null;
                        }
                    case R.id.item_type:
                        // With no attached activity this item does nothing and the click still
                        // reports handled.
                        FragmentActivity activity = this$0.getActivity();
                        if (activity != null) {
                            // The edits below go through this FilterState; if it is unset, this
                            // throws, naming viewModel.
                            final FilterState filterState = this$0.viewModel;
                            String str = "viewModel";
                            if (filterState != null) {
                                LayoutInflater layoutInflater = this$0.getLayoutInflater();
                                KotlinIntrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                                View inflate = layoutInflater.inflate(R.layout.popup_history_type, null, false);
                                // id always holds the last view id looked up, so the exception
                                // below names the first required view that is missing from the
                                // layout.
                                int id = R.id.btn_cancel;
                                Button button = (Button) ViewFinder.findChildViewById(R.id.btn_cancel, inflate);
                                if (button != null) {
                                    id = R.id.btn_done;
                                    Button button2 = (Button) ViewFinder.findChildViewById(R.id.btn_done, inflate);
                                    if (button2 != null) {
                                        id = R.id.chb_all;
                                        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_all, inflate);
                                        if (appCompatCheckBox != null) {
                                            id = R.id.chb_entry;
                                            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_entry, inflate);
                                            if (appCompatCheckBox2 != null) {
                                                id = R.id.chb_money;
                                                AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_money, inflate);
                                                if (appCompatCheckBox3 != null) {
                                                    id = R.id.chb_oPosition;
                                                    AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_oPosition, inflate);
                                                    if (appCompatCheckBox4 != null) {
                                                        id = R.id.chb_position;
                                                        AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_position, inflate);
                                                        if (appCompatCheckBox5 != null) {
                                                            id = R.id.chb_sltp;
                                                            AppCompatCheckBox appCompatCheckBox6 = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.chb_sltp, inflate);
                                                            if (appCompatCheckBox6 != null) {
                                                                final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                id = R.id.ll_all;
                                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_all, inflate);
                                                                if (linearLayout != null) {
                                                                    id = R.id.ll_buttons;
                                                                    // The buttons container and the title are only
                                                                    // checked for presence; neither is kept.
                                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.ll_buttons, inflate) != null) {
                                                                        id = R.id.ll_entry;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_entry, inflate);
                                                                        if (linearLayout2 != null) {
                                                                            id = R.id.ll_money;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_money, inflate);
                                                                            if (linearLayout3 != null) {
                                                                                id = R.id.ll_oPositions;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_oPositions, inflate);
                                                                                if (linearLayout4 != null) {
                                                                                    id = R.id.ll_positions;
                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_positions, inflate);
                                                                                    if (linearLayout5 != null) {
                                                                                        id = R.id.ll_sltp;
                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_sltp, inflate);
                                                                                        if (linearLayout6 != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, inflate) != null) {
                                                                                                final FormViewHolder formViewHolder = new FormViewHolder(
                                                                                                    constraintLayout, button, button2, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, appCompatCheckBox6,
                                                                                                    constraintLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6
                                                                                                );
                                                                                                // The inflated root becomes the dialog's content
                                                                                                // view.
                                                                                                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                                                                                                dialogBuilder.params.view = constraintLayout;
                                                                                                ATraderApp app2 = ATraderApp.instance;
                                                                                                if (!AppUtils.isDarkModeEnabled()) {
                                                                                                    constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg);
                                                                                                } else {
                                                                                                    constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg_night);
                                                                                                }
                                                                                                final Dialog dialog = dialogBuilder.create();
                                                                                                // A transparent window background lets the rounded
                                                                                                // popup drawable show its corners.
                                                                                                Window window = dialog.getWindow();
                                                                                                if (window != null) {
                                                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                }
                                                                                                // Checkbox edits work on a copy of the selected
                                                                                                // types. Cancel can drop it, and selectedTypes is
                                                                                                // left untouched until the done button's listener
                                                                                                // runs.
                                                                                                filterState.pendingTypes = new HashMap(filterState.selectedTypes);
                                                                                                Boolean bool = Boolean.TRUE;
                                                                                                // A checkbox is ticked only when its key maps to
                                                                                                // TRUE; a missing key or a null value leaves it
                                                                                                // unticked. Keys: 1 oPosition, 2 position, 3 money,
                                                                                                // 4 entry, 5 sltp.
                                                                                                appCompatCheckBox5.setChecked(KotlinIntrinsics.areEqual(filterState.pendingTypes.get(2), bool));
                                                                                                appCompatCheckBox3.setChecked(KotlinIntrinsics.areEqual(filterState.pendingTypes.get(3), bool));
                                                                                                appCompatCheckBox2.setChecked(KotlinIntrinsics.areEqual(filterState.pendingTypes.get(4), bool));
                                                                                                appCompatCheckBox6.setChecked(KotlinIntrinsics.areEqual(filterState.pendingTypes.get(5), bool));
                                                                                                appCompatCheckBox4.setChecked(KotlinIntrinsics.areEqual(filterState.pendingTypes.get(1), bool));
                                                                                                // The "all" box is derived from the five individual
                                                                                                // boxes, so it must be set after them.
                                                                                                appCompatCheckBox.setChecked(FilterState.areAllTypesChecked(formViewHolder));
                                                                                                // The "all" row uses its own constructor; each other
                                                                                                // row is given the holder, the filter state and its
                                                                                                // own int.
                                                                                                linearLayout.setOnClickListener(new TypeRowClickListener(filterState, formViewHolder));
                                                                                                linearLayout4.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 1));
                                                                                                linearLayout5.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 2));
                                                                                                linearLayout2.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 3));
                                                                                                linearLayout6.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 4));
                                                                                                linearLayout3.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 5));
                                                                                                // Cancel is given only the dialog, not the filter
                                                                                                // state.
                                                                                                button.setOnClickListener(new ActionClickListener2(dialog, 10));
                                                                                                // Done receives the filter state, the holder and the
                                                                                                // dialog.
                                                                                                button2.setOnClickListener(new ActionClickListener3(filterState, formViewHolder, dialog, 1));
                                                                                                return true;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any required child view lookup returns null.
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                            }
                            KotlinIntrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        // Reached only when there is no activity.
                        break;
                }
                return true;
            // History-period menu. Each fixed period clears the search view and empties the list
            // for the current history type. It then stores a period code in the shared settings
            // and calls refreshHistory.
            default:
                switch (menuItem.getItemId()) {
                    case R.id.item_history_all:
                        FormViewHolder formViewHolder2 = this$0.binding;
                        if (formViewHolder2 != null) {
                            ((SearchView) formViewHolder2.searchView).t();
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            // Period codes: 0 day, 1 week, 2 month, 3 all.
                            AppContext.AppSession.getSettings().historyPeriod = 3;
                            this$0.refreshHistory();
                            break;
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case R.id.item_history_custom:
                        // Every opening starts from cleared dates and customRange set to false.
                        this$0.startDate = "";
                        this$0.endDate = "";
                        this$0.startDateLabel = "";
                        this$0.endDateLabel = "";
                        this$0.customRange = false;
                        // In this layout secondaryView is the start-date field, mainView the
                        // end-date field and actionView the confirm button.
                        final DialogBinding powerMenu = DialogBinding.inflateDateRange(this$0.getLayoutInflater());
                        FragmentActivity activity2 = this$0.getActivity();
                        // Stays null when the fragment has no activity.
                        AlertDialog.Builder builder = null;
                        if (activity2 != null) {
                            builder = new AlertDialog.Builder(activity2).setView((ConstraintLayout) powerMenu.root);
                        }
                        if (this$0.customRange) {
                            ((EditText) powerMenu.secondaryView).setText(this$0.startDateLabel);
                            if (!KotlinIntrinsics.areEqual(this$0.endDate, "9999-12-31 23:59:59")) {
                                ((EditText) powerMenu.mainView).setText(this$0.endDateLabel);
                            }
                        }
                        ((EditText) powerMenu.secondaryView).setOnClickListener(new ClickDispatcher(20, new DatePickerHandler(this$0, powerMenu, 1), this$0));
                        ((EditText) powerMenu.mainView).setOnClickListener(new ClickDispatcher(21, new DatePickerHandler(this$0, powerMenu, 0), this$0));
                        ((AppCompatButton) powerMenu.actionView).setOnClickListener(new ConfirmClickListener(this$0, 0));
                        if (builder != null) {
                            alertDialog = builder.show();
                        }
                        // With no activity there is no builder and no dialog, so this check throws
                        // instead of storing null.
                        KotlinIntrinsics.checkNotNull(alertDialog);
                        // Kept on the fragment so the dialog can be referenced after it is shown.
                        this$0.customDialog = alertDialog;
                        break;
                    case R.id.item_history_day:
                        FormViewHolder formViewHolder3 = this$0.binding;
                        if (formViewHolder3 != null) {
                            ((SearchView) formViewHolder3.searchView).t();
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            // Day period.
                            AppContext.AppSession.getSettings().historyPeriod = 0;
                            this$0.refreshHistory();
                            break;
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case R.id.item_history_month:
                        FormViewHolder formViewHolder4 = this$0.binding;
                        if (formViewHolder4 != null) {
                            ((SearchView) formViewHolder4.searchView).t();
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            // Month period.
                            AppContext.AppSession.getSettings().historyPeriod = 2;
                            this$0.refreshHistory();
                            break;
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case R.id.item_history_week:
                        FormViewHolder formViewHolder5 = this$0.binding;
                        if (formViewHolder5 != null) {
                            ((SearchView) formViewHolder5.searchView).t();
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            // Week period.
                            AppContext.AppSession.getSettings().historyPeriod = 1;
                            this$0.refreshHistory();
                            break;
                        } else {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                }
                return true;
        }
    }
}
