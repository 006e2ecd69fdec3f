package com.lanredor.arktrader.view.fragment

import android.view.View
import com.lanredor.arktrader.data.model.DataModel
import unnamed.MultiPurposeHelper
import unnamed.TradeManager

/**
 * Sends this market order, placed from the chart's one-click panel ([v] is the pressed button).
 * The answer (MultiPurposeHelper's trade branch) hides the loading the panel showed, enables [v]
 * and shows the gateway's message, if any, over [fragment].
 */
suspend fun DataModel.MarketForm.newMarket(v: View?, fragment: ChartFragment) {
    TradeManager.newMarketFromForms(arrayListOf(this), MultiPurposeHelper(17, fragment, v))
}
