package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.global.RequestType
import com.google.gson.annotations.SerializedName

/**
 * A withdrawal (cash) request from getCashRequests. itemType and isChecked are list state and are
 * not part of the JSON.
 */
data class CashRequest(
    @SerializedName("requestId")
    var requestId: Long = 0,
    @SerializedName("requestDate")
    var requestDate: String = "",
    @SerializedName("comment")
    var comment: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("branchId")
    var branchId: Int = 0,
    @SerializedName("adminComment")
    var adminComment: String? = "",
    var itemType: RequestType = RequestType.TYPE_ITEM,
    var isChecked: Boolean = false
)
