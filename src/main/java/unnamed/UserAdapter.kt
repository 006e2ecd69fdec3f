package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.User

/** A list of users whose rows report a tap on a user to [listener] (RecyclerClickListener kind 0). */
abstract class UserAdapter(
    @JvmField val users: List<User>,
    @JvmField val listener: UserClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
