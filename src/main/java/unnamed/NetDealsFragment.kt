package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.viewmodel.NetDealsViewModel
import com.osensetrader.osensetrader.R
import java.math.BigDecimal

/**
 * The net deals screen: one row per symbol and side (NetDealsViewModel.dealsData). A row's actions
 * close the net amount (its positions, closeNetDeal), hedge it with market orders (createDeal,
 * newMarket) or transfer it.
 */
class NetDealsFragment : BaseFragment() {
    lateinit var mAdapter: DealsAdapter
    private val viewModel: NetDealsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = inflater.inflate(R.layout.fragment_net_deals, container, false) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = DealsAdapter(ArrayList(), recyclerView, this)
        recyclerView.adapter = mAdapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dealsData.observe(viewLifecycleOwner) { deals ->
            @Suppress("UNCHECKED_CAST")
            mAdapter.filterDeals(deals as List<NetDeal>)
        }
    }

    /**
     * Closes amount of the net deal (all of it by default): its positions in the order they are
     * listed, each as much as the amount still needs, at the price its side closes at (the bid
     * shown for BUY, the ask shown for SELL).
     */
    fun closeNetDeal(deal: NetDeal, amount: Double = deal.amount.abs().toDouble()) {
        val price = if (deal.type == PosType.BUY) deal.symbol?.bidShown ?: 0.0 else deal.symbol?.askShown ?: 0.0
        val forms = ArrayList<DataModel.CloseMarketForm>()
        var remaining = BigDecimal.valueOf(amount)
        for (position in deal.sourcePositions) {
            if (remaining.signum() <= 0) break
            val part = remaining.min(BigDecimal.valueOf(position.posAmount).subtract(BigDecimal.valueOf(position.posClosedAmount)))
            forms.add(DataModel.CloseMarketForm(part.toDouble(), price, "", deal.symbol?.serverTime ?: "", position.ticketID))
            remaining = remaining.subtract(part)
        }
        AppUtils.getMainActivity().showNewMarketDialog()
        TradeManager.closeMarket(forms, answer)
    }

    /**
     * Sends the market orders of a net deal's hedge (MarketDealClickListener).
     */
    fun newMarket(forms: ArrayList<DataModel.MarketForm>) {
        TradeManager.newMarketFromForms(forms, answer)
    }

    /**
     * When the gateway has answered a close or a hedge, the loading dialog goes, a refusal is
     * shown with its message, and the account's standing and positions are loaded again, so the
     * net deals follow. A failure to reach the gateway is shown as an error.
     */
    private val answer = object : ApiCallback2 {
        override fun onMessage(message: String) {
            val main = AppUtils.getMainActivity()
            main.hideLoading()
            if (message.isNotEmpty()) main.showMessage(message.trim())
            main.fillAccountSummary()
        }

        override fun onError(t: Throwable) = AppContext.instance.handleError(t, null)
    }

    companion object {
        /**
         * A market order of amount on the deal's symbol at rate; side is the opposite of the
         * deal's (2 sells a BUY deal, 1 buys back a SELL one). The order is the session user's.
         */
        @JvmStatic
        fun createDeal(deal: NetDeal, rate: Double, side: Int, amount: Double): DataModel.MarketForm =
            DataModel.MarketForm(
                rate,
                deal.symbol?.serverTime ?: "",
                "",
                amount,
                "",
                deal.symbolId,
                side,
                AppContext.instance.userId.toIntOrNull() ?: 0
            )
    }
}
