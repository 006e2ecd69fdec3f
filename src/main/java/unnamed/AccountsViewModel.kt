package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.User

/**
 * Accounts of the order ticket, shared by the ticket and its account picker: the accounts the
 * picker lists, and the ones picked, which a new trade is sent for.
 */
class AccountsViewModel : ViewModel() {
    val accountsLiveData = MutableLiveData<List<User>>()
    val selectedLiveData = MutableLiveData<ArrayList<User>>()
}
