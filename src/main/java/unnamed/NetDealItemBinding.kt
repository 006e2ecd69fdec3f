package unnamed

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.view.widget.SwipeableRowLayout

/**
 * Views of a net deal row (layout net_deal_item), filled in by DealsAdapter as it looks them up.
 * The root is the swipe row itself.
 */
class NetDealItemBinding {
    lateinit var root: SwipeableRowLayout
    lateinit var btnClose: Button
    lateinit var labelComm: TextView
    lateinit var layoutBottom: ConstraintLayout
    lateinit var swipeRow: SwipeableRowLayout
    lateinit var tvCommission: TextView
    lateinit var tvName: TextView
    lateinit var tvNh: TextView
    lateinit var tvPl: TextView
    lateinit var tvPrice: TextView
}
