package unnamed

import com.lanredor.arktrader.data.model.User

/** Told which user was tapped in a UserAdapter list. */
fun interface UserClickListener {
    fun onUserClick(user: User)
}
