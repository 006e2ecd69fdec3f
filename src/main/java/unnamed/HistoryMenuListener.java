/*
 * Handles clicks from two popup menus of a HistoryFragment and turns each item into a dialog or a
 * reload of the history list. In mode 0, one item opens a bottom sheet listing the fragment's
 * script filters. The other opens a dialog of type checkboxes that edit a copy of the view model's
 * FilterState. In any other mode, period items clear the search box and the adapter's rows, write
 * a period code to the session settings and call refreshHistory. The custom item instead resets
 * the fragment's range fields and opens a date range dialog. Dialogs, adapters and date strings
 * made here are stored on the fragment.
 */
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.view.fragment.HistoryFragment;
import com.osensetrader.osensetrader.R;

import java.util.HashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one popup menu. Every click reads the given fragment's fields and writes its
 * dialogs, adapter and date state back onto it.
 */
public final class HistoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    // 0: script filter / history type menu, otherwise: history period menu
    public final int mode;
    /**
     * The host fragment. Its dialogs, filter adapter, binding, date range fields and view model
     * are read and replaced from here.
     */
    public final HistoryFragment fragment;

    /**
     * The int becomes mode. Any value other than 0 selects the period-menu branch.
     */
    public HistoryMenuListener(HistoryFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    /**
     * Returns true on every path that does not throw, including unmatched item ids and a fragment
     * with no activity. It throws when the type popup lacks a view or when a fragment field it
     * needs is null.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final HistoryFragment this$0 = this.fragment;
        // Stays null unless the custom-range branch has a builder to show. In that case it holds
        // the dialog that was shown.
        AlertDialog alertDialog = null;
        switch (this.mode) {
            case 0:
                switch (menuItem.getItemId()) {
                    case R.id.item_script_filter:
                        // Each click builds a new bottom sheet and stores it on the fragment,
                        // replacing any sheet from an earlier click.
                        this$0.mAlertDialog = new BottomSheetDialog(this$0.requireContext(), R.style.BottomSheetDialogTheme);
                        // In this binding, root becomes the sheet content, tertiary is the list
                        // and quaternary is the layout that receives the rounded background.
                        DialogBinding bind = DialogBinding.inflateScriptFilter(this$0.getLayoutInflater());
                        BottomSheetDialog bottomSheetDialog = this$0.mAlertDialog;
                        // Each else branch below throws, naming the fragment field that was found
                        // null. The field is re-read from the fragment at each step rather than
                        // kept in a local.
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.setContentView((ConstraintLayout) bind.root);
                            // A new adapter is built over the fragment's scriptFilters list on
                            // every click. The fragment itself is also passed to it.
                            this$0.mFilterAdapter = new ClickHolder(this$0.scriptFilters, this$0);
                            RecyclerView recyclerView = (RecyclerView) bind.tertiary;
                            // The list is not treated as fixed size, so it re-measures when its
                            // content changes.
                            recyclerView.setHasFixedSize(false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(this$0.getActivity()));
                            ClickHolder holder = this$0.mFilterAdapter;
                            if (holder != null) {
                                recyclerView.setAdapter(holder);
                                // Removing the item animator makes data changes redraw rows
                                // without change animations.
                                recyclerView.setItemAnimator(null);
                                // Orientation 1 is vertical, matching the vertical
                                // LinearLayoutManager set above.
                                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
                                BottomSheetDialog listDialog = this$0.mAlertDialog;
                                if (listDialog != null) {
                                    // The sheet is shown first and notifyDataSetChanged is called
                                    // after, so the new adapter rebinds against the current
                                    // contents of scriptFilters.
                                    listDialog.show();
                                    ClickHolder adapter = this$0.mFilterAdapter;
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                        ATraderApp app = ATraderApp.instance;
                                        // The container's background follows the app's dark mode
                                        // flag. The break then ends the item switch, and the
                                        // method returns true.
                                        if (!AppUtils.isDarkModeEnabled()) {
                                            ((ConstraintLayout) bind.quaternary).setBackgroundResource(R.drawable.popup_rounded_bg);
                                            break;
                                        } else {
                                            ((ConstraintLayout) bind.quaternary).setBackgroundResource(R.drawable.popup_rounded_bg_night);
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mFilterAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mFilterAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                            throw null;
                        }
                    case R.id.item_type:
                        // With no activity, no dialog is built and the click still returns true
                        // through the break below.
                        FragmentActivity activity = this$0.getActivity();
                        if (activity != null) {
                            // The edits below go through the view model's FilterState; if it is
                            // unset, this throws, naming viewModel.
                            final FilterState filterState = this$0.viewModel.filterState;
                            String str = "viewModel";
                            if (filterState != null) {
                                // The popup layout is inflated without a parent, and the dialog
                                // built below supplies its window.
                                LayoutInflater layoutInflater = this$0.getLayoutInflater();
                                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                                View inflate = layoutInflater.inflate(R.layout.popup_history_type, null, false);
                                // id always holds the view being looked up. If a lookup returns
                                // null, the throw at the end names that view. For example, a
                                // layout without chb_money ends with a message naming chb_money's
                                // resource.
                                int id = R.id.btn_cancel;
                                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
                                if (button != null) {
                                    id = R.id.btn_done;
                                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_done);
                                    if (button2 != null) {
                                        id = R.id.chb_all;
                                        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_all);
                                        if (appCompatCheckBox != null) {
                                            id = R.id.chb_entry;
                                            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_entry);
                                            if (appCompatCheckBox2 != null) {
                                                id = R.id.chb_money;
                                                AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_money);
                                                if (appCompatCheckBox3 != null) {
                                                    id = R.id.chb_oPosition;
                                                    AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_oPosition);
                                                    if (appCompatCheckBox4 != null) {
                                                        id = R.id.chb_position;
                                                        AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_position);
                                                        if (appCompatCheckBox5 != null) {
                                                            id = R.id.chb_sltp;
                                                            AppCompatCheckBox appCompatCheckBox6 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.chb_sltp);
                                                            if (appCompatCheckBox6 != null) {
                                                                // The root view itself is the ConstraintLayout. It
                                                                // is passed twice into the holder below and is also
                                                                // set as the dialog view.
                                                                final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                id = R.id.ll_all;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_all);
                                                                if (linearLayout != null) {
                                                                    id = R.id.ll_buttons;
                                                                    // ll_buttons and, later, tv_title are only checked
                                                                    // for presence. They are not kept in the holder.
                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.ll_buttons) != null) {
                                                                        id = R.id.ll_entry;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_entry);
                                                                        if (linearLayout2 != null) {
                                                                            id = R.id.ll_money;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_money);
                                                                            if (linearLayout3 != null) {
                                                                                id = R.id.ll_oPositions;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_oPositions);
                                                                                if (linearLayout4 != null) {
                                                                                    id = R.id.ll_positions;
                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_positions);
                                                                                    if (linearLayout5 != null) {
                                                                                        id = R.id.ll_sltp;
                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_sltp);
                                                                                        if (linearLayout6 != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title) != null) {
                                                                                                // The holder gathers the root, the cancel and done
                                                                                                // buttons, six checkboxes and six rows.
                                                                                                // FilterState.areAllTypesChecked and the row and
                                                                                                // done listeners read the boxes through it.
                                                                                                final FormViewHolder formViewHolder = new FormViewHolder(
                                                                                                    constraintLayout, button, button2, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, appCompatCheckBox6,
                                                                                                    constraintLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6
                                                                                                );
                                                                                                // The appcompat AlertDialog builder is used with the
                                                                                                // fragment's activity as context, unlike the
                                                                                                // platform builder in the custom-range branch.
                                                                                                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                                                                                dialogBuilder.setView(constraintLayout);
                                                                                                ATraderApp app2 = ATraderApp.instance;
                                                                                                // The same dark-mode check as the script filter
                                                                                                // sheet picks between the day and night rounded
                                                                                                // backgrounds.
                                                                                                if (!AppUtils.isDarkModeEnabled()) {
                                                                                                    constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg);
                                                                                                } else {
                                                                                                    constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg_night);
                                                                                                }
                                                                                                final Dialog dialog = dialogBuilder.create();
                                                                                                Window window = dialog.getWindow();
                                                                                                if (window != null) {
                                                                                                    // ColorDrawable(0) is fully transparent, so the
                                                                                                    // dialog window shows only the layout's rounded
                                                                                                    // background and not the default frame.
                                                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                }
                                                                                                // Checkbox edits work on a copy of the applied
                                                                                                // types. Cancel can drop it, and appliedFilters is
                                                                                                // left untouched until the done button's listener
                                                                                                // runs.
                                                                                                filterState.setSelectedFilters(new HashMap(filterState.getAppliedFilters()));
                                                                                                // A box is checked only when the copied map holds
                                                                                                // exactly TRUE for its key. A missing key or FALSE
                                                                                                // leaves it unchecked. The keys read are 2 for
                                                                                                // position, 3 for money, 4 for entry, 5 for sltp and
                                                                                                // 1 for oPosition.
                                                                                                Boolean bool = Boolean.TRUE;
                                                                                                appCompatCheckBox5.setChecked(Intrinsics.areEqual(filterState.getSelectedFilters().get(2), bool));
                                                                                                appCompatCheckBox3.setChecked(Intrinsics.areEqual(filterState.getSelectedFilters().get(3), bool));
                                                                                                appCompatCheckBox2.setChecked(Intrinsics.areEqual(filterState.getSelectedFilters().get(4), bool));
                                                                                                appCompatCheckBox6.setChecked(Intrinsics.areEqual(filterState.getSelectedFilters().get(5), bool));
                                                                                                appCompatCheckBox4.setChecked(Intrinsics.areEqual(filterState.getSelectedFilters().get(1), bool));
                                                                                                // The all box is derived from the individual boxes
                                                                                                // through the holder, so this line must come after
                                                                                                // the five setChecked calls above.
                                                                                                appCompatCheckBox.setChecked(FilterState.areAllTypesChecked(formViewHolder));
                                                                                                // The all row gets the two-argument listener. Each
                                                                                                // other row gets the three-argument form with an
                                                                                                // index from 1 to 5, and all of them share the same
                                                                                                // filterState and holder.
                                                                                                linearLayout.setOnClickListener(new TypeRowClickListener(filterState, formViewHolder));
                                                                                                linearLayout4.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 1));
                                                                                                linearLayout5.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 2));
                                                                                                linearLayout2.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 3));
                                                                                                linearLayout6.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 4));
                                                                                                linearLayout3.setOnClickListener(new TypeRowClickListener(formViewHolder, filterState, 5));
                                                                                                // The cancel listener is built with only the dialog.
                                                                                                // The done listener below also receives the filter
                                                                                                // state and the holder.
                                                                                                button.setOnClickListener(new ActionClickListener2(dialog, 10));
                                                                                                button2.setOnClickListener(new ActionClickListener3(filterState, formViewHolder, dialog, 1));
                                                                                                // Shown once every listener is set.
                                                                                                dialog.show();
                                                                                                // Returns directly here, skipping the missing-view
                                                                                                // throw that follows the nested checks.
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
                                // Reached only when a lookup above returned null. The resource
                                // name comes from id, which holds the last view tried.
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                            }
                            // Reached when the view model's filterState is null. str supplies the
                            // name used in the error.
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        // Here the activity was null. The break leads to the shared return of the
                        // mode 0 branch.
                        break;
                }
                // Also reached by the script filter branch and by item ids this menu does not
                // match.
                return true;
            default:
                // Day, week, month and all follow the same steps with different codes: clear the
                // search query without submitting, empty the adapter for the current historyType,
                // store the period code and reload.
                switch (menuItem.getItemId()) {
                    // The all-history item stores period code 3.
                    case R.id.item_history_all:
                        FormViewHolder formViewHolder2 = this$0.binding;
                        if (formViewHolder2 != null) {
                            ((SearchView) formViewHolder2.searchView).setQuery("", false);
                            // The list is emptied before the reload, keeping the fragment's
                            // current historyType as the adapter's type.
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            // The period lives in the app session settings, not on the fragment.
                            // The codes set in this switch are 0 for day, 1 for week, 2 for month
                            // and 3 for all.
                            AppContext.AppSession.getSettings().historyPeriod = 3;
                            // Called after the setting is written, so the reload can read the new
                            // period code.
                            this$0.refreshHistory();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            // Throws naming binding when the fragment's binding is null, before
                            // any setting changes.
                            throw null;
                        }
                    case R.id.item_history_custom:
                        // Each time this item is picked, the stored range, its labels and the
                        // customRange flag are reset.
                        this$0.startDate = "";
                        this$0.endDate = "";
                        this$0.startDateLabel = "";
                        this$0.endDateLabel = "";
                        this$0.customRange = false;
                        // The range dialog's start-date and end-date fields and its confirm button.
                        final DateRangeDialogBinding powerMenu = DateRangeDialogBinding.inflate(this$0.getLayoutInflater());
                        FragmentActivity activity2 = this$0.getActivity();
                        AlertDialog.Builder builder = null;
                        // With no activity, builder stays null, no dialog is shown and the
                        // checkNotNull call below throws.
                        if (activity2 != null) {
                            builder = new AlertDialog.Builder(activity2).setView(powerMenu.getRoot());
                        }
                        if (this$0.customRange) {
                            powerMenu.startDateField.setText(this$0.startDateLabel);
                            if (!Intrinsics.areEqual(this$0.endDate, "9999-12-31 23:59:59")) {
                                powerMenu.endDateField.setText(this$0.endDateLabel);
                            }
                        }
                        // The start and end fields each get a ClickDispatcher, with codes 20 and
                        // 21. Their handlers differ only in the last argument, 1 for the start
                        // field and 0 for the end field.
                        powerMenu.startDateField.setOnClickListener(new ClickDispatcher(20, new DatePickerHandler(this$0, powerMenu, 1), this$0));
                        powerMenu.endDateField.setOnClickListener(new ClickDispatcher(21, new DatePickerHandler(this$0, powerMenu, 0), this$0));
                        // The ok button's listener receives only the fragment, not the dialog
                        // binding.
                        powerMenu.okButton.setOnClickListener(new ConfirmClickListener(this$0, 0));
                        if (builder != null) {
                            // AlertDialog.Builder.show both creates and displays the dialog and
                            // returns it.
                            alertDialog = builder.show();
                        }
                        Intrinsics.checkNotNull(alertDialog);
                        // Stored on the fragment as customDialog, the only reference to this
                        // dialog kept after the method returns.
                        this$0.customDialog = alertDialog;
                        break;
                    // The day item stores period code 0.
                    case R.id.item_history_day:
                        FormViewHolder formViewHolder3 = this$0.binding;
                        if (formViewHolder3 != null) {
                            ((SearchView) formViewHolder3.searchView).setQuery("", false);
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            AppContext.AppSession.getSettings().historyPeriod = 0;
                            this$0.refreshHistory();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    // The month item stores period code 2.
                    case R.id.item_history_month:
                        FormViewHolder formViewHolder4 = this$0.binding;
                        if (formViewHolder4 != null) {
                            ((SearchView) formViewHolder4.searchView).setQuery("", false);
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            AppContext.AppSession.getSettings().historyPeriod = 2;
                            this$0.refreshHistory();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    // The week item stores period code 1.
                    case R.id.item_history_week:
                        FormViewHolder formViewHolder5 = this$0.binding;
                        if (formViewHolder5 != null) {
                            ((SearchView) formViewHolder5.searchView).setQuery("", false);
                            this$0.getHistoryAdapter().setData(this$0.historyType, EmptyList.INSTANCE);
                            AppContext.AppSession.getSettings().historyPeriod = 1;
                            this$0.refreshHistory();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                }
                // Every handled period item and any unmatched id return true, consuming the click.
                return true;
        }
    }
}
