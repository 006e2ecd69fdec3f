package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.CreditLoan
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.GetLoanResponse
import com.lanredor.arktrader.view.AddLoanRequestActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

/**
 * The credit loan requests page (drawer "Credit Loan"): the account's loans
 * (LoanRequestApi.loans, refilled by ListenerHub kind 25) in a RequestListAdapter (kind 2,
 * filterCreditLoans), on the cash request page's layout, loaded again each time it shows. "New" opens AddLoanRequestActivity;
 * a tap on a pending row opens it for updating (perform), and delete asks to confirm
 * (DialogClickListener2 kind 3) before deleting the checked loans (onConfirmed).
 */
class CreditLoanFragment : BaseFragment(), MailAction, ApiCallback2 {

    override lateinit var mAdapter: RequestListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mAdapter = requestListAdapter(2, LoanRequestApi.loans, this)
        return requestListPage(inflater, container, R.string.credit_loan, mAdapter, AddLoanRequestActivity::class.java, {
            val all = LoanRequestApi.loans.any { !it.isChecked }
            LoanRequestApi.loans.forEach { it.isChecked = all }
            onMessage("")
        }, ::confirmDelete)
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /** Loads the account's loans; ListenerHub kind 25 keeps them and calls onMessage. */
    @Suppress("UNCHECKED_CAST")
    fun load() {
        ApiService.api.getLoan(AppContext.getInstance().userId).enqueue(ListenerHub(this, 25) as retrofit2.Callback<GetLoanResponse>)
    }

    /** The loans are loaded: the list shows them again. */
    override fun onMessage(message: String) {
        if (!isAdded) return
        mAdapter.items.clear()
        mAdapter.items.addAll(LoanRequestApi.loans)
        mAdapter.filterCreditLoans()
        mAdapter.notifyDataSetChanged()
    }

    override fun onError(t: Throwable) {
        AppContext.getInstance().handleError(t, null)
    }

    /** Opens the loan at position for updating; only pending loans (status 1) may change. */
    override fun perform(position: Int) {
        val loan = mAdapter.filteredItems[position] as CreditLoan
        if (loan.status != 1) return
        val intent = Intent(requireContext(), AddLoanRequestActivity::class.java)
        intent.putExtra("RequestActionType", RequestActionType.UPDATE_REQUEST.id)
        intent.putExtra("RequestId", loan.requestId)
        startActivity(intent)
    }

    /** Asks to confirm deleting the checked loans; with none checked nothing is asked. */
    fun confirmDelete() = confirmRequestsDelete(LoanRequestApi.loans.filter { it.isChecked }.map { it.requestId }, 3)

    /** Deletes the checked loans (all ids in one request), then loads the list again. */
    override fun onConfirmed() {
        val requestIds = LoanRequestApi.loans.filter { it.isChecked }.map { it.requestId }
        AppUtils.getMainActivity().showLoading()
        ApiService.api.deleteCreditLoan(DataModel.DeleteLoanModel(requestIds))
            .enqueue(ResponseCallback {
                AppUtils.getMainActivity().hideLoading()
                if (isAdded) load()
            })
    }
}
