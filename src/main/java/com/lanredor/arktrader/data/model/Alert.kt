package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName
import com.lanredor.arktrader.data.global.AlertType

/**
 * A price or frequency alert as the alerts list shows it. [symbolType] is 1 for bid/sell and 2 for
 * ask/buy, [alertConditionType] 1 for "greater" and otherwise "less"; [frequency] is the period in
 * minutes of a frequent alert. [itemType] picks the row layout, [isChecked] the row's check box.
 */
data class Alert(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("hitDate") var hitDate: String? = null,
    @SerializedName("enable") var enable: Boolean = false,
    @SerializedName("currency") var currency: Symbol = Symbol(),
    @SerializedName("symbolType") var symbolType: Int = 0,
    @SerializedName("alertConditionType") var alertConditionType: Int = 0,
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("frequency") var frequency: Int = 0,
    var itemType: AlertType = AlertType.TYPE_ITEM,
    var isChecked: Boolean = false
)
