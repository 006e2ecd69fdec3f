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
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.viewmodel.NetDealsViewModel
import com.osensetrader.osensetrader.R
import kotlin.math.ceil

/**
 * The net deals screen: one row per symbol and side (NetDealsViewModel.dealsData). A row's actions
 * close the net amount with market orders (createDeal, newMarket), hedge it or transfer it.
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
     * Closes amount of the net deal (all of it by default) with market orders against it, split
     * into orders no larger than the symbol's maximum amount per deal. A BUY deal is closed by
     * selling at the ask shown, any other by buying at the bid shown.
     */
    fun closeNetDeal(deal: NetDeal, amount: Double = deal.amount.abs().toDouble()) {
        val (rate, side) = if (deal.type == PosType.BUY) (deal.symbol?.askShown ?: 0.0) to 2
        else (deal.symbol?.bidShown ?: 0.0) to 1
        val maximum = CurrencyPolicyRepository.findPolicyById(deal.symbolId)?.maximumAmountPerDeal ?: 0.0
        val forms = ArrayList<DataModel.MarketForm>()
        if (maximum <= 0.0 || amount <= maximum) {
            forms.add(createDeal(deal, rate, side, amount))
        } else {
            val parts = ceil(amount / maximum).toInt()
            var remaining = amount
            for (part in 1..parts) {
                val size = if (part == parts) remaining else maximum
                forms.add(createDeal(deal, rate, side, size))
                remaining -= size
            }
        }
        AppUtils.getMainActivity().showNewMarketDialog()
        newMarket(forms)
    }

    /**
     * Sends the market orders of a net deal (its close or its hedge). When the gateway has
     * answered, the loading dialog goes, a refusal is shown with its message, and the account's
     * standing and positions are loaded again, so the net deals follow. A failure to reach the
     * gateway is shown as an error.
     */
    fun newMarket(forms: ArrayList<DataModel.MarketForm>) {
        TradeManager.newMarketFromForms(forms, object : ApiCallback2 {
            override fun onMessage(message: String) {
                val main = AppUtils.getMainActivity()
                main.hideLoading()
                if (message.isNotEmpty()) main.showMessage(message.trim())
                main.fillAccountSummary()
            }

            override fun onError(t: Throwable) = AppContext.instance.handleError(t, null)
        })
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
