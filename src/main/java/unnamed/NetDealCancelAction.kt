package unnamed

import android.content.DialogInterface
import com.lanredor.arktrader.data.model.NetDeal

/**
 * The "yes" of the close-net-deal confirmation (ClickDispatcher kind 26, kind 0 here): the
 * dialog closes and the net deal's whole amount is closed.
 */
class NetDealCancelAction(
    @JvmField val fragment: NetDealsFragment,
    @JvmField val deal: NetDeal,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.closeNetDeal(deal)
    }
}
