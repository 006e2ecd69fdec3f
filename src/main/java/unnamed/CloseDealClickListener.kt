package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanredor.arktrader.data.model.NetDeal
import com.osensetrader.osensetrader.R

/**
 * "Close" of the popup that closes part of a net deal. The typed amount must be at least
 * minAmount (minAmountText is it formatted) and at most the deal's amount (amountText); then the
 * popup closes and the amount is closed (NetDealsFragment.closeNetDeal).
 */
class CloseDealClickListener(
    val fragment: NetDealsFragment,
    val views: MultiHandler,
    val minAmount: Double,
    val minAmountText: String,
    val deal: NetDeal,
    val amountText: String,
    val dialog: AlertDialog?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val amount = NumberParser.parseAmount(views.amountInput.text.toString())
        if (amount < minAmount || amount <= 0.0) {
            views.amountInput.error = fragment.getString(R.string.net_deal_close_min_amount_tip, minAmountText)
            return
        }
        if (amount > deal.amount.abs().toDouble()) {
            views.amountInput.error = amountText
            return
        }
        dialog?.dismiss()
        fragment.closeNetDeal(deal, amount)
    }
}
