package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.User

/**
 * The searchable list of account users: ListFilter narrows [allUsers] by name into
 * [filteredUsers] and refreshes the list; the search box keeps its text in [query].
 */
abstract class ClickTarget : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var query: String? = null

    @JvmField
    var allUsers: List<User> = ArrayList()

    @JvmField
    var filteredUsers: List<User> = ArrayList()
}
