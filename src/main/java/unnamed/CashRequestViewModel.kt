package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.CashRequest

/**
 * The withdraw (cash-delivery) requests for CashRequestFragment. requests gets the loaded list,
 * state whether a load is running, message an error text. The list is loaded once
 * (CashRequestApi.flag) and then served from CashRequestApi.pendingList; a "GetCashReq" event
 * posts it again.
 */
class CashRequestViewModel : ViewModel() {
    @JvmField
    val requests = MutableLiveData<List<CashRequest>>()

    @JvmField
    val state = MutableLiveData<Boolean>()

    @JvmField
    val message = MutableLiveData<String>()

    private val observer = DispatchObserver(this, 3)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.GetCashReq", observer)
    }

    fun refresh() {
        if (CashRequestApi.flag) {
            requests.postValue(ArrayList(CashRequestApi.pendingList))
        } else {
            state.postValue(true)
            CashRequestApi.fetchCashRequest(ObjectMediator(this, 0))
        }
    }

    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.GetCashReq", observer)
    }
}
