/*
 * Holds one open-history entry as parsed by Gson, with every field nullable because the JSON may
 * omit any key. positionTypeText turns the numeric posType into display text, using the string
 * resources reached through ATraderApp.appContext. That context must be ready before the text is
 * read.
 */
package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.global.PosType
import com.google.gson.annotations.SerializedName
import com.osensetrader.osensetrader.R

data class OpenHistoryData(
        @SerializedName("clientTelePass")
        val clientTelePass: String?,
        @SerializedName("closeAmount")
        val closeAmount: Double?,
        @SerializedName("currencyName")
        val currencyName: String?,
        @SerializedName("methodType")
        val methodType: String?,
        @SerializedName("openAmount")
        val openAmount: Double?,
        @SerializedName("openCommission")
        val openCommission: Double?,
        @SerializedName("policyCommType")
        val policyCommType: Int?,
        @SerializedName("policyCommValue")
        val policyCommValue: Double?,
        @SerializedName("posComment")
        val posComment: String?,
        @SerializedName("posCurrencyID")
        val posCurrencyID: Int?,
        @SerializedName("posDate")
        val posDate: String?,
        @SerializedName("posPrice")
        val posPrice: Double?,
        @SerializedName("initialPrice")
        val initialPrice: Double?,
        @SerializedName("posType")
        val posType: Int?,
        @SerializedName("ticketID")
        val ticketID: Int?,
        @SerializedName("userID")
        val userID: Int?
) {
    /**
     * This has only a getter and no backing field, so it is computed on each read and Gson never
     * fills or writes it.
     */
    val positionTypeText: String
        get() {
            var text: String
            // The null-to-0 mapping affects only the matching below; the else branch prints the
            // original posType, so a null that matches no value gives "null".
            val postType = posType ?: 0
            // Example: a posType of 7 that equals neither PosType.SELL.value nor PosType.BUY.value
            // returns the text "7".
            text = when (postType) {
                PosType.SELL.value -> ATraderApp.appContext.getString(R.string.trade_Sell)
                PosType.BUY.value -> ATraderApp.appContext.getString(R.string.trade_Buy)
                else -> "$posType"
            }

            return text
        }
}
