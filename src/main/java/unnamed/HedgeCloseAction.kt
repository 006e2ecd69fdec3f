/*
 * Closes opposing open positions on the same script against each other. When type is 0, it gathers
 * open positions and groups them by script id. Within each group it matches every sell against the
 * buys, and each match takes the smaller of the two open amounts. Each match becomes one
 * close-by-hedge form. With no forms it shows a message. Otherwise it shows loading and passes all
 * forms to TradeManager.closeByHedge with a callback tied to the fragment. Any other type closes
 * all positions through the fragment.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.osensetrader.osensetrader.R

/**
 * Used as a no-argument function. Type 0 selects the hedge close, and every other value falls
 * through to closeAllPositions.
 */
class HedgeCloseAction(val fragment: DealsFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val trades = DealsFragment.collectOpenPositions()
                val hedged = mutableListOf<DataModel.CloseByHedgeForm>()
                trades.map { it.script.id }.distinct().forEach { scriptId ->
                    val sellTrades = trades.filter { it.posType == PosType.SELL.value && it.script.id == scriptId }
                        .map { it.copy() }.toMutableList()
                    val buyTrades = trades.filter { it.posType == PosType.BUY.value && it.script.id == scriptId }
                        .map { it.copy() }.toMutableList()
                    // A script with positions on only one side has nothing to hedge.
                    if (sellTrades.isEmpty() || buyTrades.isEmpty()) return@forEach
                    for (sellTrade in sellTrades) {
                        for (buyTrade in buyTrades) {
                            // When the current sell is fully matched, the inner loop exits and the
                            // next sell begins. A buy already at zero is skipped.
                            if (sellTrade.posOpenAmount == 0.0) break
                            if (buyTrade.posOpenAmount == 0.0) continue
                            val ticketSell = sellTrade.ticketID
                            val ticketBuy = buyTrade.ticketID
                            var amount = 0.0
                            // Example: sell 5.0 against buy 3.0 gives amount 3.0, leaves the sell
                            // at 2.0 and sets the buy to 0. A later buy of 4.0 then gives amount
                            // 2.0 and leaves that buy at 2.0. Equal amounts take the else branch,
                            // and both become 0.
                            if (sellTrade.posOpenAmount > buyTrade.posOpenAmount) {
                                amount = buyTrade.posOpenAmount
                                sellTrade.setAmount(sellTrade.posOpenAmount - buyTrade.posOpenAmount, true)
                                buyTrade.setAmount(0.0, true)
                            } else {
                                amount = sellTrade.posOpenAmount
                                buyTrade.setAmount(buyTrade.posOpenAmount - sellTrade.posOpenAmount, true)
                                sellTrade.setAmount(0.0, true)
                            }
                            // The form holds the matched amount, then the sell ticket, then the
                            // buy ticket.
                            hedged.add(DataModel.CloseByHedgeForm(amount, "close all by hedge", "close all by hedge", ticketSell, ticketBuy))
                        }
                    }
                }

                if (hedged.isEmpty()) {
                    // The dialog is shown only while the fragment is attached to an activity.
                    this.fragment.activity?.let { activity ->
                        AlertDialog.Builder(activity).apply {
                            setMessage("There are no hedged positions")
                            setPositiveButton(fragment.getString(R.string.btn_yes), DialogDismissListener(11))
                            show()
                        }
                    }
                } else {
                    // Loading is shown before the close request is sent.
                    ATraderApp.getMainActivity().showLoading()
                    TradeManager.closeByHedge(hedged, ClosePositionsCallback(fragment))
                }
            }
            else -> this.fragment.closeAllPositions()
        }

    }
}
