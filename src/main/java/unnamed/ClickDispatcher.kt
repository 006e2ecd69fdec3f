/*
 * One click listener class serves many unrelated screens: the integer kind picks a branch, and
 * that branch casts the untyped target and argument to the types it expects, so a kind paired with
 * the wrong objects throws ClassCastException. Most branches open date pickers seeded from a
 * fragment's calendar, sometimes bounded below by a chosen start date and above by the current
 * time. Other branches submit a chosen date range, dismiss option sheets and run their actions,
 * send API requests, switch main-screen sections, confirm cancelling a net deal, or mirror a
 * checkbox into a symbol's selection marker. The only shared state is the local endDate default,
 * read by the two range-submit branches.
 */
package unnamed

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.lanredor.arktrader.view.widget.SwipeableRowLayout
import com.osensetrader.osensetrader.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared click listener; [kind] selects the action, [target] and [argument] carry its inputs.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : View.OnClickListener {
    /**
     * The clicked view is used only by kind 12, which requires it to be non-null, and by the
     * checkbox branches, which require it to be an AppCompatCheckBox.
     */
    override fun onClick(v: View?) {
        // Open-ended range when no end date is chosen.
        var endDate = "9999-12-31 23:59:59"
        when (kind) {
            // Kinds 0 and 5 make the same stepValue call, on the alert screen and on the trade
            // screen respectively.
            0 -> {
                (target as AddAlertActivity).stepValue(argument as EditText, true)
            }

            // Picks the first date of a range: the dialog opens on the fragment's calendar day,
            // has no lower bound, and blocks any day after now.
            1 -> {
                (target as CalendarFragment).let {
                    // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so
                    // no adjustment is made.
                    val year: Int = it.calendar[Calendar.YEAR]
                    val month: Int = it.calendar[Calendar.MONTH]
                    val day: Int = it.calendar[Calendar.DAY_OF_MONTH]
                    val handler = argument as DatePickerDialog.OnDateSetListener
                    val picker = DatePickerDialog(it.requireContext(), handler, year, month, day)
                    picker.datePicker.maxDate = System.currentTimeMillis()
                    picker.show()
                }
            }

            // Picks the second date of a range. Both bounds are set only when fromDate is
            // non-empty; otherwise the dialog has no limits at all, future days included.
            2 -> {
                (target as CalendarFragment).let {
                    val year: Int = it.calendar[Calendar.YEAR]
                    val month: Int = it.calendar[Calendar.MONTH]
                    val day: Int = it.calendar[Calendar.DAY_OF_MONTH]
                    val listener = argument as DatePickerDialog.OnDateSetListener
                    val picker = DatePickerDialog(it.requireContext(), listener, year, month, day)
                    if (it.fromDate != "") {
                        val dateTime: String = it.fromDate
                        // fromDate must match this pattern exactly, or parse throws
                        // ParseException. It is read in the device's default time zone, unlike
                        // kind 21.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        val from: Date = sdf.parse(dateTime)

                        picker.datePicker.minDate = from.time
                        picker.datePicker.maxDate = System.currentTimeMillis()
                    }
                    picker.show()
                }
            }

            // The sheet closes first, and closeAllByHedge runs only from the accept callback of
            // the confirmation dialog.
            3 -> {
                (target as OptionsSheet).dismiss()
                (argument as DealsFragment).let { frag ->
                    val msg = frag.getString(R.string.close_all_by_hedge_all_confirm)
                    frag.showConfirmation(msg) { frag.closeAllByHedge() }
                }
            }

            // Generic sheet entry: the sheet closes, then the item's own action runs.
            4 -> {
                (target as OptionsSheet).dismiss()
                (argument as ActionSheetItem).action()
            }

            5 -> {
                (target as DoTradeActivity).stepValue(argument as EditText, true)
            }

            6 -> {
                // Appends the chosen time to the trade activity's time text. Values under 10 go
                // through padLeft, and values of 10 or more are used unchanged, so 14 and 30
                // append " 14:30".
                val picker = argument as MaterialTimePicker
                val hour = picker.hour
                val minute = picker.minute
                (target as DoTradeActivity).let { activity ->
                    val hourText: Any = if (hour < 10) ClientUtils.padLeft(hour, "0") else hour
                    val minuteText: Any = if (minute < 10) ClientUtils.padLeft(minute, "0") else minute
                    // The text is appended to rather than replaced, so each confirm adds another "
                    // HH:MM" to whatever timeText already holds.
                    activity.timeText = activity.timeText + " $hourText:$minuteText"
                    val appCompatEditText = activity.binding.timeInput
                    appCompatEditText.setText(activity.timeText)
                    // Runs after the field is updated, so refreshExpiry sees the new text.
                    activity.refreshExpiry()
                }
            }

            // Here target is the date listener and argument is the fragment, the reverse of kinds
            // 9 and 10. The dialog is hosted by the main activity and has no bounds.
            7, 8 -> {
                val activity = AppGlobals.mainActivity()
                val fragment = argument as DollarStatementFragment
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = target as DatePickerDialog.OnDateSetListener
                DatePickerDialog(activity, listener, year, month, day).show()
            }

            // Start-date picker for the dollar statement, limited to now.
            9 -> {
                val fragment = target as DollarStatementFragment
                val context = fragment.requireContext()
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = argument as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(context, listener, year, month, day)
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }

            // End-date picker: its lower bound is the start date when one is set, and its upper
            // bound is always now.
            10 -> {
                val fragment = target as DollarStatementFragment
                val context = fragment.requireContext()
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = argument as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(context, listener, year, month, day)
                if (fragment.startDate.length > 0) {
                    // Text that does not fit the pattern makes parse throw rather than return
                    // null.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(fragment.startDate)
                    if (date != null) {
                        picker.datePicker.minDate = date.time
                    }
                }
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }

            // Submits the statement range. A start date is required, and a blank end date falls
            // back to the open-ended default.
            11 -> {
                val fragment = target as DollarStatementFragment
                if (fragment.endDate.length != 0) {
                    endDate = fragment.endDate
                }
                if (fragment.startDate.length != 0) {
                    // Only the start date is trimmed, dropping leading and trailing characters at
                    // or below a space; endDate is passed as stored. With an empty endDate,
                    // loadHistory receives "9999-12-31 23:59:59".
                    fragment.loadHistory(fragment.startDate.trim { it <= ' ' }, endDate)
                    (argument as AlertDialog).dismiss()
                    // The early return skips the toast, and the dialog closes only on success;
                    // without a start date it stays open.
                    return
                }
                // Reached only when startDate is empty, whatever endDate holds.
                Toast.makeText(AppGlobals.appContext(), "Please input the start and end date", Toast.LENGTH_SHORT).show()
            }

            // Offers a branch list for the item. If the item has no branch names, nothing is
            // shown; the target cast only checks the holder's type.
            12 -> {
                val view = v!!
                val item = argument as SoukItem
                target as SoukItemAdapter
                val list = item.branchNames(BranchRepository.branches)
                if (list.isNotEmpty()) {
                    val builder = AlertDialog.Builder(view.context)
                    builder.setTitle(AppGlobals.appContext().getString(R.string.select_branch))
                    // The listener receives the item, the clicked view and the same list, so the
                    // tapped index maps back into list.
                    builder.setItems(list.toTypedArray(), BranchSelectListener(item, view, list))
                    builder.show()
                }
            }

            13 -> {
                (target as SoukItemViewHolder).onItemClick(argument as SoukItem)
            }

            // Same picker as kinds 7 and 8, for the history statement fragment, with target and
            // argument in the same swapped roles.
            14, 15 -> {
                val activity = AppGlobals.mainActivity()
                val fragment = argument as HistoryStatementFragment
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = target as DatePickerDialog.OnDateSetListener
                DatePickerDialog(activity, listener, year, month, day).show()
            }

            // Same as kind 9, for the history statement fragment.
            16 -> {
                val fragment = target as HistoryStatementFragment
                val context = fragment.requireContext()
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = argument as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(context, listener, year, month, day)
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }

            // Same bounds as kind 10: the start date when set and parseable, and now.
            17 -> {
                val fragment = target as HistoryStatementFragment
                val context = fragment.requireContext()
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val listener = argument as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(context, listener, year, month, day)
                if (fragment.startDate.length > 0) {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(fragment.startDate)
                    if (date != null) {
                        picker.datePicker.minDate = date.time
                    }
                }
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }

            // Same checks as kind 11, but the range goes to loadStatements.
            18 -> {
                val fragment = target as HistoryStatementFragment
                if (fragment.endDate.length != 0) {
                    endDate = fragment.endDate
                }
                if (fragment.startDate.length != 0) {
                    fragment.loadStatements(fragment.startDate.trim { it <= ' ' }, endDate)
                    (argument as AlertDialog).dismiss()
                    return
                }
                Toast.makeText(AppGlobals.appContext(), "Please input the start and end date", Toast.LENGTH_SHORT).show()
            }

            19 -> {
                (target as HistoryViewHolder2).toggleExpanded(argument as History)
            }

            // History start-date picker, limited to now; target is the listener and argument the
            // fragment.
            20 -> {
                val activity = AppGlobals.mainActivity()
                val fragment = argument as HistoryFragment
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val handler = target as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(activity, handler, year, month, day)
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }

            // History end-date picker. When fromDate is set, it is the lower bound, now is the
            // upper bound, and otherwise the dialog has no limits.
            21 -> {
                val activity = AppGlobals.mainActivity()
                val fragment = argument as HistoryFragment
                val year = fragment.calendar[Calendar.YEAR]
                val month = fragment.calendar[Calendar.MONTH]
                val day = fragment.calendar[Calendar.DAY_OF_MONTH]
                val handler = target as DatePickerDialog.OnDateSetListener
                val picker = DatePickerDialog(activity, handler, year, month, day)
                if (fragment.fromDate != "") {
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    // %+d always prints a sign, so offset 3 gives "GMT+3", -5 gives "GMT-5" and 0
                    // gives "GMT+0". toInt drops any fraction, so fromDate is read in whole-hour
                    // server time, not device time.
                    format.timeZone = TimeZone.getTimeZone(
                        String.format(Locale.ENGLISH, "GMT%+d", AppContext.getInstance().timeZoneOffset.toInt())
                    )
                    val date = format.parse(fragment.fromDate) as Date
                    picker.datePicker.minDate = date.time
                    picker.datePicker.maxDate = System.currentTimeMillis()
                }
                picker.show()
            }

            // Resends the verification mail. An empty email field only shows the required-email
            // message; otherwise loading is shown and the request is queued, with its result going
            // to the ApiCallback wrapping the activity callback.
            22 -> {
                val emailInput = (target as EmailVerificationDialogBinding).emailInput as EditText
                val length = ClientUtils.textLength(emailInput)
                val activity = argument as LoginActivity
                if (length == 0) {
                    val message = activity.getString(R.string.error_req_Email)
                    activity.showMessage(message)
                } else {
                    activity.showLoading()
                    val email = emailInput.text.toString()
                    val callback = ActivityCallback(activity, 12)
                    ApiClient.api.resendEmailVerification(email).enqueue(ApiCallback(callback, 8) as retrofit2.Callback<BaseResponse>)
                }
            }

            // Toggles a mail's read state on the server by sending the opposite of its current
            // mailRead for a one-id list. The local Mail is not changed here; UpdateMailCallback
            // gets the id and the new flag.
            23 -> {
                (target as OptionsSheet).dismiss()
                val mail = argument as Mail
                val mailId = mail.mailId
                val read = !mail.mailRead
                val service = ApiClient.api
                val ids = listOf(mailId)
                service.updateMail(DataModel.UpdateMailFrom(read, ids)).enqueue(UpdateMailCallback(mailId, read))
            }

            // Routes a command string to a main-screen section; any other string does nothing.
            24 -> {
                val action = target as String
                val activity = argument as MainActivity
                when (action) {
                    "switch_to_history" -> activity.getBinding().slider.setSelection(5L, true)
                    "switch_to_mail" -> activity.selectDrawerItem(13L)
                    "switch_to_alert" -> activity.selectDrawerItem(7L)
                    "switch_to_trade" -> activity.openTradeTab()
                }
            }

            25 -> {
                (target as OptionsSheet).dismiss()
                // Flip the stored SHOW_HIDE_EXTRA flag, then refresh the screen.
                val shown: Boolean = AppUtils.getPrefs().pull("SHOW_HIDE_EXTRA", true)
                AppUtils.getPrefs().push("SHOW_HIDE_EXTRA", !shown)
                (argument as MainActivity).refreshMainContent()
            }

            // Asks to confirm cancelling a net deal from a swiped row.
            26 -> {
                (target as NetDealViewHolder).let { holder ->
                    if (holder.getBindingAdapterPosition() != -1) {
                        val swiper = holder.binding.swipeRow as SwipeableRowLayout
                        // The row slides back before the dialog is built, whether or not the
                        // dialog is shown.
                        swiper.reset()
                        (argument as DealsAdapter).let { adapter ->
                            val deal = holder.deal
                            // The message reads "content1 (N type) content2 (symbol) content3
                            // (amount). cancel text", for example with 3 source positions: "… (3
                            // <type>) … (<symbol>) … (<formatted amount>). …".
                            val builder: StringBuilder =
                                StringBuilder(adapter.callBack.getString(R.string.nettrade_alert_content1))
                            builder.append(" (")
                            builder.append(deal.sourcePositions.size)
                            builder.append(" ")
                            builder.append(deal.type)
                            builder.append(") ")
                            builder.append(adapter.callBack.getString(R.string.nettrade_alert_content2))
                            builder.append(" (")
                            builder.append(deal.symbolName)
                            builder.append(") ")
                            builder.append(adapter.callBack.getString(R.string.nettrade_alert_content3))
                            builder.append(" (")
                            builder.append(
                                AppContext.getInstance().formatAmount(deal.amount)
                            )
                            builder.append("). ")
                            builder.append(adapter.callBack.getString(R.string.nettrade_order_cancel))
                            val message = builder.toString()
                            val context = adapter.callBack.activity
                            // With no activity, no dialog appears; the swipe has already been
                            // reset.
                            if (context != null) {
                                val dialogBuilder = AlertDialog.Builder(context)
                                val title = adapter.callBack.getString(R.string.nettrade_alert_title)
                                dialogBuilder.setTitle(title)
                                dialogBuilder.setMessage(message)
                                // Only Yes runs the cancel action, which gets the callback, the
                                // deal and 0; No just closes the dialog.
                                dialogBuilder.setPositiveButton(
                                    adapter.callBack.getString(R.string.btn_yes),
                                    NetDealCancelAction(adapter.callBack, deal, 0)
                                )
                                dialogBuilder.setNegativeButton(adapter.callBack.getString(R.string.btn_no)) { dialog, i ->
                                    dialog.dismiss()
                                }
                                dialogBuilder.show()
                            }
                        }
                    }
                }
            }

            // The checkbox has already toggled when onClick runs, so isChecked is the new state.
            // The marker is visible exactly when it is checked, and the Symbol's isChecked mirrors
            // it.
            27 -> {
                val checked = (v as AppCompatCheckBox).isChecked

                val holder = target as SymbolHolder
                val checkSelected: ImageView = holder.binding.checkSelected as ImageView
                if (checked) {
                    checkSelected.setVisibility(View.VISIBLE)
                } else {
                    checkSelected.setVisibility(View.GONE)
                }
                val symbol = argument as Symbol
                symbol.isChecked = checked
            }

            // Same as kind 27, for SymbolHolder2.
            28 -> {
                val clicked = (v as AppCompatCheckBox).isChecked
                (target as SymbolHolder2).let { holder2 ->
                    (holder2.binding.checkSelected as AppCompatImageView).visibility =
                        if (!clicked) View.GONE else View.VISIBLE
                }
                (argument as Symbol).isChecked = clicked
            }

            else -> {
                // Every other kind, including values above 28 and negative ones, lands here and
                // expects a SymbolHolder3 target.
                val selected = (v as AppCompatCheckBox).isChecked
                (target as SymbolHolder3).let { holder3 ->
                    (holder3.binding.checkSelected as ImageView).visibility =
                        if (!selected) View.GONE else View.VISIBLE
                }
                (argument as Symbol).isChecked = selected
            }
        }
    }
}
