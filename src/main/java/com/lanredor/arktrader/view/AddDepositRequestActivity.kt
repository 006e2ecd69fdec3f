package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActivityAddDepositRequestBinding
import unnamed.ApiService
import unnamed.AppContainer
import unnamed.errorMessage
import unnamed.AppUtils
import unnamed.BranchRepository
import unnamed.ListenerHub

/**
 * Deposit request form (a bank-transfer notice): account, broker and bank details, amount and
 * comment. Opened for a new request, or with extras RequestActionType 1 and RequestId to update
 * one. ListenerHub kind 6 fills the form from the loaded banks and requests.
 */
class AddDepositRequestActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmField
        val stable = 0
    }

    lateinit var binding: ActivityAddDepositRequestBinding
    var selectedBankIndex = 0
    var requestActionType = RequestActionType.NEW_REQUEST
    var requestId = 0L
    lateinit var mRequest: DepositRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddDepositRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (intent.extras != null) {
            requestActionType = AppUtils.findActionTypeById(intent.getIntExtra("RequestActionType", 0))
            requestId = intent.getLongExtra("RequestId", 0L)
        }

        // The banks are already loaded with the deposit-request list; the form is filled from them.
        ListenerHub(this, 6).onMessage("")
    }

    /**
     * Shows the bank at index (its details below the spinner); an index outside the list shows
     * none.
     */
    fun selectBank(index: Int) {
        selectedBankIndex = index
        binding.bankDetailsText.text = BranchRepository.banks.getOrNull(index)?.details ?: ""
    }

    /**
     * The send button: an empty amount only shows an error; otherwise the request is created, or
     * updated when the screen was opened for an existing one.
     */
    override fun onClick(v: View) {
        if (binding.amountInput.text.isNullOrEmpty()) {
            showMessage(getString(R.string.error_req_deposit_amount))
            return
        }
        showLoading()
        // The request names the bank chosen in the spinner (0 when no bank is loaded).
        val amount = binding.amountInput.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        val bankId = BranchRepository.banks.getOrNull(selectedBankIndex)?.id ?: 0
        val comment = binding.commentInput.text.toString()
        val call: Call<*> = if (requestActionType == RequestActionType.UPDATE_REQUEST) {
            ApiService.api.updateDepositRequest(DataModel.UpdateDepositRequestModel(requestId, amount, bankId, comment))
        } else {
            ApiService.api.createDepositRequest(DataModel.NewDepositRequestModel(listOf(
                DataModel.DepositRequestForm(amount, AppContext.instance.userId.toInt(), bankId, comment))))
        }
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(object : Callback<Any> {
            // Only 200 and 201 count as success, which closes the form; otherwise the error
            // body's message is shown and the form stays.
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                hideLoading()
                if (response.code() == 200 || response.code() == 201) {
                    finish()
                } else {
                    showMessage(response.errorBody()?.let { errorMessage(it) } ?: getString(R.string.request_error_msg))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                hideLoading()
                showMessage(t.message ?: t.toString())
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
