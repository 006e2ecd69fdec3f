/*
 * Shows a form for a new cash withdrawal request or for updating a pending one, and sends it to
 * the server. onCreate builds the view binding by checking every required view, reads the action
 * type and request id from the intent, and fills the branch spinner, either at once or after
 * BranchRepository.load. It then calls loadRequest for updates. From onResume to onPause the
 * activity observes AccountObservable, so account changes recompute the maximum withdrawal text.
 * onClick checks the amount and second password, then creates the request through ApiClient or
 * updates it through CashRequestApi, handing a one-time-code error to AddCashCallback.
 */
package com.lanredor.arktrader.view

import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.CashRequest
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.materialspinner.MaterialSpinner
import com.osensetrader.osensetrader.R
import java.math.RoundingMode
import java.util.Observable
import java.util.Observer
import unnamed.AccountObservable
import unnamed.ActivityAddCashRequestBinding
import unnamed.AddCashCallback
import unnamed.ActivityTracker
import unnamed.ApiClient
import unnamed.AppUtils
import unnamed.BranchRepository
import unnamed.CashRequestApi
import unnamed.ResponseCallback
import unnamed.MarginCalculator

class AddCashRequestActivity : BaseActivity(), View.OnClickListener, Observer {

    companion object {
        /**
         * Zero is the "none" value for requestId and for branchId when no branches are loaded.
         */
        const val UNSET = 0

        @JvmStatic
        fun showErrorDialog(activity: AddCashRequestActivity, errorText: String) {
            var formattedText = errorText
            if (formattedText.contains("failed to connect to", true)) {
                formattedText = ATraderApp.instance.getString(R.string.failed_connect_server)
            }
            AlertDialog.Builder(activity)
                    .setTitle(AppContext.instance.alertTitle)
                    .setMessage(formattedText)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    /**
     * Set in onCreate only once every required view is found; touching it earlier throws, as for
     * any lateinit property.
     */
    lateinit var binding: ActivityAddCashRequestBinding
    /**
     * Comes from the "RequestId" extra and picks the pending request in loadRequest and the update
     * form in onClick.
     */
    var requestId = UNSET.toLong()
    /**
     * Assigned only by loadRequest, which falls back to a blank CashRequest when no pending
     * request has requestId.
     */
    lateinit var mRequest: CashRequest
    /**
     * Stays null when no user in UserRepository has the current id; the max text then has a null
     * currency sign and uses the credit formula.
     */
    var user: User? = null
    /**
     * Index into BranchRepository.branches, written by the spinner listener and by loadRequest and
     * read by onClick to pick the branch id.
     */
    var selectedBranchIndex = 0
    @JvmField
    var requestActionType = RequestActionType.NEW_REQUEST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.track(this)

        val view = layoutInflater.inflate(R.layout.activity_add_cash_request, null, false)
        // Binds the layout's views; a missing required view ends in the exception below
        var missingId = R.id.bAmountQuestion
        run {
            if ((ViewBindings.findChildViewById<View>(view, R.id.bAmountQuestion) as Button?) == null) return@run
            missingId = R.id.bSecondPwd
            if ((ViewBindings.findChildViewById<View>(view, R.id.bSecondPwd) as Button?) == null) return@run
            missingId = R.id.bSubmit
            val bSubmit = ViewBindings.findChildViewById<View>(view, R.id.bSubmit) as Button? ?: return@run
            missingId = R.id.cl_account
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_account) as ConstraintLayout?) == null) return@run
            missingId = R.id.cl_amount
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_amount) as ConstraintLayout?) == null) return@run
            missingId = R.id.cl_branch
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_branch) as ConstraintLayout?) == null) return@run
            missingId = R.id.cl_comment
            if ((ViewBindings.findChildViewById<View>(view, R.id.cl_comment) as ConstraintLayout?) == null) return@run
            missingId = R.id.clSecondPwd
            if ((ViewBindings.findChildViewById<View>(view, R.id.clSecondPwd) as ConstraintLayout?) == null) return@run
            missingId = R.id.etAmount
            val etAmount = ViewBindings.findChildViewById<View>(view, R.id.etAmount) as EditText? ?: return@run
            missingId = R.id.etComment
            val etComment = ViewBindings.findChildViewById<View>(view, R.id.etComment) as EditText? ?: return@run
            missingId = R.id.etSecondPwd
            val etSecondPwd = ViewBindings.findChildViewById<View>(view, R.id.etSecondPwd) as TextInputEditText?
                    ?: return@run
            missingId = R.id.ll_request
            if ((ViewBindings.findChildViewById<View>(view, R.id.ll_request) as ConstraintLayout?) == null) return@run
            missingId = R.id.llSubmit
            if ((ViewBindings.findChildViewById<View>(view, R.id.llSubmit) as LinearLayout?) == null) return@run
            missingId = R.id.nsv_content
            if ((ViewBindings.findChildViewById<View>(view, R.id.nsv_content) as ScrollView?) == null) return@run
            missingId = R.id.spinner_branch
            val spinnerBranch = ViewBindings.findChildViewById<View>(view, R.id.spinner_branch) as MaterialSpinner?
                    ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar? ?: return@run
            missingId = R.id.toolbar_title
            val toolbarTitle = ViewBindings.findChildViewById<View>(view, R.id.toolbar_title) as TextView? ?: return@run
            missingId = R.id.tv_account
            val tvAccount = ViewBindings.findChildViewById<View>(view, R.id.tv_account) as TextView? ?: return@run
            missingId = R.id.tv_amount_label
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_amount_label) as TextView?) == null) return@run
            missingId = R.id.tvComment
            if ((ViewBindings.findChildViewById<View>(view, R.id.tvComment) as TextView?) == null) return@run
            missingId = R.id.tv_maxWithdraw
            val tvMaxWithdraw = ViewBindings.findChildViewById<View>(view, R.id.tv_maxWithdraw) as TextView? ?: return@run
            missingId = R.id.tv_second_password_label
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_second_password_label) as TextView?) == null) return@run
            missingId = R.id.tv_withdrawal_method_label
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_withdrawal_method_label) as TextView?) == null) return@run

            // A root that isn't a ConstraintLayout fails here with a ClassCastException instead of
            // the missing-view error.
            val layout = view as ConstraintLayout
            // Only ten views are kept in the binding; the others are just checked to exist.
            val viewBinding = ActivityAddCashRequestBinding()
            viewBinding.root = layout
            viewBinding.bSubmit = bSubmit
            viewBinding.etAmount = etAmount
            viewBinding.etComment = etComment
            viewBinding.etSecondPwd = etSecondPwd
            viewBinding.spinnerBranch = spinnerBranch
            viewBinding.toolbar = toolbar
            viewBinding.toolbarTitle = toolbarTitle
            viewBinding.tvAccount = tvAccount
            viewBinding.tvMaxWithdraw = tvMaxWithdraw
            binding = viewBinding
            setContentView(layout)

            setContentView(binding.root)
            setToolbar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            if (intent.extras != null) {
                // A missing "RequestActionType" reads as 0, which AppUtils.findActionTypeById maps
                // to a type.
                requestActionType = AppUtils.findActionTypeById(intent.getIntExtra("RequestActionType", 0))
                requestId = intent.getLongExtra("RequestId", UNSET.toLong())
            }

            // For a saved language code starting with "ar" (Arabic), in any case, the up button
            // shows the forward arrow.
            if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").startsWith("ar", true)) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
            }

            // If several users share the id, the last one in the list is used.
            val currentUser = UserRepository.users.lastOrNull { it.id == AppContext.instance.userId }
            user = currentUser
            if (currentUser != null) {
                binding.tvAccount.text = currentUser.accountString()
            }

            binding.bSubmit.setOnClickListener(this)

            // loadRequest sets the spinner's selectedIndex, so it must run only after
            // setupBranchSpinner has loaded the items, whether the branches are already cached or
            // arrive from getBranches.
            if (BranchRepository.branches.isNotEmpty()) {
                setupBranchSpinner()

                if (requestActionType == RequestActionType.UPDATE_REQUEST) loadRequest()
            } else {
                // The loading view covers the form until the branch callback hides it.
                showLoading()
                BranchRepository.load {
                    hideLoading()
                    setupBranchSpinner()

                    if (requestActionType == RequestActionType.UPDATE_REQUEST) loadRequest()
                }
            }

            if (requestActionType == RequestActionType.UPDATE_REQUEST) {
                binding.toolbarTitle.text = getString(R.string.update_cash_request)
            } else {
                // New requests start with the last saved bank details; updates take the comment
                // from loadRequest instead.
                binding.etComment.setText(AppContext.instance.bankDetails)
            }

            // Runs once at start; later runs come from update while the activity is resumed.
            updateMaxWithdrawText()
            // Returning here skips the throw, so the throw runs only when the block leaves early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hides any loading view left by a request still in progress and stops account updates while
     * paused; onResume adds the observer back.
     */
    override fun onPause() {
        hideLoading()
        super.onPause()
        AccountObservable.instance.deleteObserver(this)
    }

    override fun onResume() {
        super.onResume()
        AccountObservable.instance.addObserver(this)
    }

    /**
     * Fills the form from the last pending request with requestId. An empty comment falls back to
     * the saved bank details. If the request's branch isn't in the list, the spinner and
     * selectedBranchIndex keep their current values.
     */
    fun loadRequest() {
        val requests = CashRequestApi.pendingList
        mRequest = requests.lastOrNull { x -> x.requestId == requestId }
                ?: CashRequest()

        binding.etAmount.setText(mRequest.amount.toString())
        val comment = mRequest.comment.ifEmpty { AppContext.instance.bankDetails }
        binding.etComment.setText(comment)

        val branches = BranchRepository.branches
        val requestBranch = branches.lastOrNull { x -> x.id == mRequest.branchId }
        requestBranch?.let {
            selectedBranchIndex = branches.indexOf(requestBranch)
            binding.spinnerBranch.selectedIndex = selectedBranchIndex
        }
    }

    /**
     * The toolbar's up button just closes the screen without sending anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any AccountObservable notification refreshes the text; the sender and argument are ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        updateMaxWithdrawText()
    }

    fun setupBranchSpinner() {
        val branches = BranchRepository.branches
        val branchNames = branches.map { it.name }
        binding.spinnerBranch.setItems(branchNames)
        binding.spinnerBranch.setOnItemSelectedListener { _, position, _, _ -> selectedBranchIndex = position }
    }

    /**
     * Computes withdrawable capital from MarginCalculator.currentStanding. For tradingType 1 it is
     * balance minus used margin plus any loss (profit ignored). Balance 1000, used margin 300, PL
     * -50 gives 650; PL +80 gives 700. Other users get credit plus balance minus used margin, so
     * credit 200 gives 900. Negative capital shows as 0.
     */
    fun updateMaxWithdrawText() {
        if (binding.etAmount.text.length != 0) {
            val amountInput = binding.etAmount.text.toString()
            // The rounded amount is computed but not used
            amountInput.replace(",", "").toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toDouble()
        }
        val currentUser = user
        val capital = if (currentUser != null && currentUser.tradingType == 1) {
            val currentPL = MarginCalculator.currentStanding.currentPL
            val loss = if (currentPL > 0.0) 0.0 else currentPL
            MarginCalculator.currentStanding.balance - MarginCalculator.currentStanding.usedMargin + loss
        } else {
            MarginCalculator.currentStanding.credit + MarginCalculator.currentStanding.balance - MarginCalculator.currentStanding.usedMargin
        }
        val max = if (capital <= 0.0) 0.0 else capital
        val error = getString(R.string.withdraw_up_to_tip)
        val maxAmount = AppContext.instance.formatAmount(max).trim()
        // The tip string takes the trimmed formatted amount first, then the user's currency sign.
        val maxText = String.format(error, maxAmount, currentUser?.currencySign)
        binding.tvMaxWithdraw.text = maxText
    }

    /**
     * The fields are read before the view check, but only the submit button acts. It is disabled
     * at once so a second tap can't send twice, and each path turns it back on, either directly or
     * in the server callback.
     */
    override fun onClick(v: View?) {
        val amountStr = binding.etAmount.text.toString()
        val comment = binding.etComment.text.toString()
        val secondPassword = binding.etSecondPwd.text.toString()
        val userId = AppContext.instance.userId
        if (v != null && v.id == R.id.bSubmit) {
            v.isEnabled = false
            // Commas are removed before parsing, so "1,000" passes as 1000.0; empty text, zero and
            // anything unparsable (read as 0.0) go to the "do trade amount" message.
            if (amountStr != "" && (amountStr.replace(",", "").toDoubleOrNull() ?: 0.0) != 0.0) {
                if (secondPassword.isEmpty()) {
                    v.isEnabled = true
                    val info = getString(R.string.fill_second_password)
                    showMessage(info)
                    return
                } else {
                    val branches = BranchRepository.branches
                    // The spinner positions index the same branch list, so selectedBranchIndex
                    // picks the matching branch; with no branches the id is 0.
                    val branchId = if (branches.size > 0) branches[selectedBranchIndex].id else UNSET
                    // The comment is saved as bank details before sending, so it is kept even if
                    // the request fails.
                    AppContext.instance.bankDetails = comment
                    if (requestActionType == RequestActionType.NEW_REQUEST) {
                        val cleanedAmount = amountStr.replace(",", "")
                        // A leading "." gets a "0" in front, so ".5" becomes "0.5"; unparsable
                        // text becomes 0.0.
                        val amount = (if (cleanedAmount.startsWith(".")) "0$cleanedAmount" else cleanedAmount)
                                .toDoubleOrNull() ?: 0.0
                        val form = DataModel.CashRequestForm(amount, userId.toInt(), branchId,
                                "New Withdraw Request", comment, secondPassword)
                        showLoading()
                        // The create call takes a list of forms; this screen always sends one.
                        val forms = arrayListOf(form)
                        // A null error means the server accepted the request.
                        val onResult = { error: String? ->
                            hideLoading()
                            v.isEnabled = true
                            if (error != null && error.contains("require.otp.verification", true)) {
                                // The account needs a one-time code: the code dialog sends the
                                // request again with it (the v2 path).
                                AddCashCallback(this, v, amountStr, comment, secondPassword, branchId, userId)
                                        .onError(Throwable(error))
                            } else if (error != null) {
                                showErrorDialog(this, error)
                            } else {
                                // The request list is loaded again for the list page behind.
                                CashRequestApi.fetchCashRequest(null)
                                finish()
                            }
                        }
                        // The call is stored in CashRequestApi before it is enqueued, so other
                        // code can reach it.
                        CashRequestApi.mNewCashRequestCall =
                                ApiClient.api.createCashRequest(DataModel.NewCashRequestModel(forms))
                        CashRequestApi.mNewCashRequestCall.enqueue(ResponseCallback<Any>(onResult))
                    } else {
                        val cleanedAmount = amountStr.replace(",", "")
                        val amount = (if (cleanedAmount.startsWith(".")) "0$cleanedAmount" else cleanedAmount)
                                .toDoubleOrNull() ?: 0.0
                        // The update form takes requestId instead of the user id, with branchId
                        // after the comment.
                        val form = DataModel.UpdateCashRequestForm(amount,
                                requestId, "Update Withdraw Request", comment, branchId, secondPassword)
                        showLoading()
                        // Every non-null error is shown in the dialog; success reloads the request
                        // list and closes the screen, as on the create path.
                        CashRequestApi.updateCashRequest(form) { error: String? ->
                            hideLoading()
                            v.isEnabled = true
                            if (error != null) {
                                showErrorDialog(this, error)
                            } else {
                                // The request list is loaded again for the list page behind.
                                CashRequestApi.fetchCashRequest(null)
                                finish()
                            }
                        }
                    }
                }
            } else {
                // The button is enabled again here because no request is sent.
                v.isEnabled = true
                val info = getString(R.string.do_trade_amount)
                showMessage(info)
                return
            }
        }
    }
}
