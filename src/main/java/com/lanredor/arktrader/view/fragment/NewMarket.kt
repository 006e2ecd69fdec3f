package com.lanredor.arktrader.view.fragment

import android.view.View
import com.lanredor.arktrader.data.model.DataModel
import unnamed.TradeManager

/** Sends this market order, placed from the chart's one-click panel ([v] is the pressed button). */
suspend fun DataModel.MarketForm.newMarket(v: View?, fragment: ChartFragment) {
    TradeManager.newMarketFromForms(arrayListOf(this), null)
}
