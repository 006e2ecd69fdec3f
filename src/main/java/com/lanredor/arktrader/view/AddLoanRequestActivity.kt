/*
 * Sends the form as a new credit loan or as an update of an existing request, chosen by the
 * intent's RequestActionType. onCreate fills the account and loan-limit labels, then runs
 * setupForm, either at once or after BranchRepository.load answers, so the spinner and the update
 * prefill read the branch list only once it is loaded. selectedBranchIndex is shared by the
 * spinner listener, setupForm and onClick, which turns it into the branch id that is sent. The
 * submit button stays disabled from the send until ResponseCallback answers.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.repository.UserRepository
import com.osensetrader.osensetrader.R
import retrofit2.Call
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.BranchRepository
import unnamed.LoanRequestApi
import unnamed.ResponseCallback

/**
 * The credit loan request form: amount, branch and comment, under the account's loan limit.
 * Opened for a new request, or with extras RequestActionType 1 and RequestId to update a pending
 * one of LoanRequestApi.loans. The branches come from BranchRepository (loaded when missing). A
 * refusal of the gateway (such as an amount over the loan limit) is shown and keeps the form;
 * success closes it.
 */
class AddLoanRequestActivity : BaseActivity(), View.OnClickListener {

    lateinit var etAmount: EditText
    lateinit var etComment: EditText
    lateinit var spinnerBranch: MaterialSpinner
    var requestActionType = RequestActionType.NEW_REQUEST
    var requestId = 0L
    var selectedBranchIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_loan_request)
        setSupportActionBar(findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        etAmount = findViewById<EditText>(R.id.etAmount)!!
        etComment = findViewById<EditText>(R.id.etComment)!!
        spinnerBranch = findViewById<MaterialSpinner>(R.id.spinner_branch)!!
        requestActionType = AppUtils.findActionTypeById(intent.getIntExtra("RequestActionType", 0))
        requestId = intent.getLongExtra("RequestId", 0L)

        val session = AppContext.getInstance()
        // The label shows the last loaded account whose id matches the session's; with no match it
        // keeps the layout's text.
        UserRepository.users.lastOrNull { it.id == session.userId }?.let {
            findViewById<TextView>(R.id.tv_account)!!.text = it.accountString()
        }
        // The limit is formatted by the session and trimmed before it is put into the tip text.
        findViewById<TextView>(R.id.tv_loan_limit)!!.text =
            String.format(getString(R.string.loan_limit_tip), session.formatAmount(session.loanLimit).trim())
        if (requestActionType == RequestActionType.UPDATE_REQUEST) {
            findViewById<TextView>(R.id.toolbar_title)!!.text = getString(R.string.update_loan_request)
        }
        findViewById<View>(R.id.bSubmit)!!.setOnClickListener(this)

        if (BranchRepository.branches.isNotEmpty()) {
            setupForm()
        } else {
            // The loading indicator covers the branch load, and setupForm waits for it so the
            // spinner is never filled from an empty list that loads later.
            showLoading()
            BranchRepository.load {
                hideLoading()
                setupForm()
            }
        }
    }

    /** Fills the branch spinner and, for an update, the form from the loan being changed. */
    fun setupForm() {
        val branches = BranchRepository.branches
        spinnerBranch.setItems(branches.map { it.name })
        spinnerBranch.setOnItemSelectedListener { _, position, _, _ -> selectedBranchIndex = position }
        // A new request stops here; an update whose requestId matches no loan in
        // LoanRequestApi.loans keeps an empty form.
        if (requestActionType != RequestActionType.UPDATE_REQUEST) return
        val loan = LoanRequestApi.loans.lastOrNull { it.requestId == requestId } ?: return
        etAmount.setText(loan.amount.toString())
        etComment.setText(loan.comment)
        // The branch is matched by id, not by position; when it is gone (index -1), the spinner
        // and selectedBranchIndex stay at 0, so the first branch is sent.
        val index = branches.indexOfFirst { it.id == loan.branchId }
        if (index >= 0) {
            selectedBranchIndex = index
            spinnerBranch.selectedIndex = index
        }
    }

    /** Sends the new or changed loan; an empty or zero amount only shows the amount message. */
    override fun onClick(v: View) {
        // Commas are removed as grouping marks, so "1,250.5" gives 1250.5; unparsable text becomes
        // 0.0 and is refused like an empty field.
        val amount = etAmount.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        if (amount == 0.0) {
            showMessage(getString(R.string.do_trade_amount))
            return
        }
        // With no branch at that index, for example none loaded, branch id 0 is sent.
        val branchId = BranchRepository.branches.getOrNull(selectedBranchIndex)?.id ?: 0
        val comment = etComment.text.toString()
        // Disabling the button stops a second tap from sending the same request twice while this
        // one runs.
        v.isEnabled = false
        showLoading()
        val call: Call<*> = if (requestActionType == RequestActionType.UPDATE_REQUEST) {
            ApiService.api.updateCreditLoan(DataModel.UpdateLoanModel(requestId, amount, branchId, comment))
        } else {
            ApiService.api.createCreditLoan(
                DataModel.NewCreditLoanModel(amount, AppContext.getInstance().userId.toInt(), branchId, comment))
        }
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(ResponseCallback<Any> { error ->
            hideLoading()
            v.isEnabled = true
            // A non-null error text is shown in a dialog and keeps the form for another try; null
            // closes the screen.
            if (error != null) createAlertDialog(AppContext.getInstance().alertTitle, error, null).show() else finish()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
