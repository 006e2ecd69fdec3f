package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.User

/**
 * The client's trading accounts for the account lists; filled again after each login (event
 * LoginSuccess), when userList is emptied and usersLiveData gets UserRepository.users.
 */
class UserListViewModel : ViewModel() {
    @JvmField
    val userList = ArrayList<User>()

    @JvmField
    val usersLiveData = MutableLiveData<List<User>>()

    private val observer = DispatchObserver(this, 0)

    init {
        AnalyticsTracker.register("com.lanredor.arktrader.LoginSuccess", observer)
    }

    override fun onCleared() {
        AnalyticsTracker.unregister("com.lanredor.arktrader.LoginSuccess", observer)
    }
}
