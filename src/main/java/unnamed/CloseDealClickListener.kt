package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.osensetrader.osensetrader.R
import kotlin.math.ceil

/**
 * "Close" of the popup that closes part of a net deal. The typed amount must be at least
 * minAmount (minAmountText is it formatted) and at most the deal's amount (amountText); then the
 * popup closes and the amount goes out as market orders against the deal, split into orders no
 * larger than the symbol's maximum amount per deal.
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
        // A BUY deal is closed by selling at the ask shown, any other by buying at the bid shown.
        val (rate, side) = if (deal.type == PosType.BUY) (deal.symbol?.askShown ?: 0.0) to 2
        else (deal.symbol?.bidShown ?: 0.0) to 1
        val maximum = CurrencyPolicyRepository.findPolicyById(deal.symbolId)?.maximumAmountPerDeal ?: 0.0
        val forms = ArrayList<DataModel.MarketForm>()
        if (maximum <= 0.0 || amount <= maximum) {
            forms.add(NetDealsFragment.createDeal(deal, rate, side, amount))
        } else {
            val parts = ceil(amount / maximum).toInt()
            var remaining = amount
            for (part in 1..parts) {
                val size = if (part == parts) remaining else maximum
                forms.add(NetDealsFragment.createDeal(deal, rate, side, size))
                remaining -= size
            }
        }
        AppUtils.getMainActivity().showNewMarketDialog()
        fragment.newMarket(forms)
    }
}
