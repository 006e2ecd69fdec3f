/*
 * Handles clicks for several unrelated screens from one class: the constructor's caseId picks a
 * branch in onClick, and that branch casts source, data and extra to the types it needs. The
 * caller must pass the matching types for its caseId, or the first cast throws ClassCastException.
 * Branches that submit input check each field for emptiness first and show a message through the
 * activity instead of calling the repository. Otherwise they show progress and give a repository
 * callback the views or dialog it needs to finish the work.
 */
package unnamed

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog as PopupDialog
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.data.model.OTPType
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.RegisterActivity
import com.jaredrummler.materialspinner.MaterialSpinner
import com.osensetrader.osensetrader.R
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * Each instance serves one branch only: caseId values 0 to 5 select named branches, and every
 * other value falls to the account-list checkbox branch.
 */
class ActionClickListener3(val source: Any, val data: Any, val extra: Any, val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.caseId) {
            0 -> {
                val item = this.source as SoukItem
                Log.e("setupObserver", ":item.itemName ${item.itemName}branchNames ${this.data as ArrayList<String>}")
                val spin = this.extra as MaterialSpinner
                // Opens the spinner's own popup directly beneath the spinner; item and data are
                // only logged above.
                spin.popupWindow.showAsDropDown(spin)

            }
            1 -> {
                this.source as FilterState
                // Only the filter at index 0 is updated, from the form's checkbox state. The
                // applied map is then a new copy, so later edits to selectedFilters do not change
                // it.
                source.selectedFilters[0] = (this.data as FormViewHolder).checkBox.isChecked
                source.appliedFilters = HashMap(source.selectedFilters)
                (this.extra as PopupDialog).dismiss()

                // Publishes currentFilter after the dialog closes, so observers of filterEvent run
                // with appliedFilters already replaced.
                source.filterEvent.value = source.currentFilter

                // Store the filters ordered by their index, joined with "|"
                val x = ArrayList<String>()
                for (entry in TreeMap(source.appliedFilters).entries) {
                    // Each key is used as an insertion position, so with key 0 holding true and
                    // key 1 holding false the list becomes true then false and is saved as
                    // "true|false".
                    x.add(entry.key, entry.value.toString())
                }
                AppUtils.getPrefs().push("history_filter_new", x.joinToString("|"))
            }
            2 -> {
                val email = (this.source as FormViewHolder).emailInput as EditText
                val loginActivity = this.data as LoginActivity

                // An empty email stops here with a message, and the token is only checked once an
                // email is present.
                if (email.length() == 0) loginActivity.run {
                    showMessage(getString(R.string.error_req_Email))
                }
                else {
                    val passToken = this.source.tokenInput as EditText
                    if (passToken.length() == 0) with(loginActivity) {
                        showMessage(getString(R.string.error_req_Token))
                    }
                    else {
                        // Loading stays shown until Dispatcher(11), which receives the activity
                        // and the dialog, handles the verification result.
                        with(loginActivity) { showLoading() }
                        UserRepository.emailVerificationCheckAction(
                            email.text.toString(),
                            passToken.text.toString(), Dispatcher(11,
                                loginActivity, this.extra as AlertDialog)
                        )
                    }
                }
            }
            3 -> {
                val phone = this.source as String
                // An empty phone string only shows a required-phone message from the register
                // activity and sends nothing.
                if (phone.length == 0) with((this.data as RegisterActivity)) { showMessage(getString(
                    R.string.error_req_Phone
                )) }
                else {
                    val btn = (this.extra) as FormViewHolder
                    // The progress bar is shown and submit (when the form has one) is disabled until
                    // Dispatcher(29) handles the OTP result. Nothing in this branch enables it again.
                    with(btn.progressBar) { visibility = View.VISIBLE }
                    btn.submitButton?.isEnabled = false
                    with(UserRepository) {
                        // Requests a user-verification OTP for the phone; Dispatcher(29) gets both
                        // the form holder and the register activity so it can update each.
                        sendOtp(
                            phone,
                            OTPType.USER_VERIFICATION,
                            Dispatcher(29, btn, this@ActionClickListener3.data as RegisterActivity))
                    }
                }
            }
            4 -> {
                // Checks fields in the same order as branch 2, but for registration, where
                // progress shows on the form's own progress bar rather than through showLoading.
                val email = (this.source as FormViewHolder).emailInput as EditText

                if (email.length() == 0) with((this.data as RegisterActivity)) {
                    showMessage(getString(R.string.error_req_Email))
                }
                else {
                    val passToken = this.source.tokenInput as EditText
                    if (passToken.length() == 0) with((this.data as RegisterActivity)) {
                        showMessage(getString(R.string.error_req_Token))
                    }
                    else {
                        val btn = this.source
                        with(btn.progressBar) { visibility = View.VISIBLE }
                        // AppStateHelper receives the form, the register activity and the dialog,
                        // so the result can reach all three.
                        UserRepository.emailVerificationCheckAction(
                            email.text.toString(),
                            passToken.text.toString(),
                            AppStateHelper(
                                btn,
                                this.data as RegisterActivity,
                                this.extra as AlertDialog, 0x06
                            )
                        )
                    }
                }
            }
            5 -> {
                val clipboard = (this.source as BaseActivity).
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled "secret" and holds the text currently shown in tvSecurityCode.
                val clip = ClipData.newPlainText(
                    "secret",
                    (this.data as SetupTwoFactorBinding).tvSecurityCode.text
                )
                // The copied text becomes the clipboard's primary clip, replacing whatever it
                // held.
                clipboard.setPrimaryClip(clip)
                // The toast uses the application context, and the fragment only supplies the
                // message string.
                Toast.makeText(
                    AppUtils.getAppContext(),
                    (this.extra as Fragment).getString(R.string.code_copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else ->
                with ((this@ActionClickListener3.source as ItemBinding).binding) {
                // The checkbox is flipped before the adapter's user-click function (its mode, for
                // the account list) receives the user's id.
                val checkBox = quaternary as CheckBox
                checkBox.isChecked = !checkBox.isChecked
                @Suppress("UNCHECKED_CAST")
                ((this@ActionClickListener3.data as HistoryAndUserAdapter).mode as (String) -> Unit)
                    .invoke((this@ActionClickListener3.extra as User).id)
            }}
    }
}
