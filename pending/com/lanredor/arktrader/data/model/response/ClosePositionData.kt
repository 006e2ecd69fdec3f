package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.global.PosType
import com.google.gson.annotations.SerializedName
import com.osensetrader.osensetrader.R

import unnamed.AppUtils

data class ClosePositionData (

	@SerializedName("clientTelePass") val clientTelePass : String?,
	@SerializedName("closeAmount") val closeAmount : Double?,
	@SerializedName("closeComment") val closeComment : String?,
	@SerializedName("closeCommission") val closeCommission : Double?,
	@SerializedName("closeDate") val closeDate : String?,
	@SerializedName("closePrice") val closePrice : Double?,
	@SerializedName("closeProfit") val closeProfit : Double?,
	@SerializedName("closeRefCurrencyPrice") val closeRefCurrencyPrice : Double?,
	@SerializedName("currencyName") val currencyName : String?,
	@SerializedName("openCommission") val openCommission : Double?,
	@SerializedName("openDate") val openDate : String?,
	@SerializedName("openPosAmount") val openPosAmount : Double?,
	@SerializedName("openPrice") val openPrice : Double?,
	@SerializedName("openTicketID") val openTicketID : Int?,
	@SerializedName("posCurrencyID") val posCurrencyID : Int?,
	@SerializedName("posType") val posType : Int?,
	@SerializedName("ticketID") val ticketID : Int?,
	@SerializedName("userID") val userID : Int?
){
	/**
	 * Returns the localized Sell or Buy label through the app context. Any other type code falls
	 * back to its number as text.
	 */
	fun getPositionTypeText(): String {
		// A null posType is matched as 0, but the fallback prints posType itself, so there it
		// reads "null".
		val orderType = posType ?: 0

		return when(orderType){
			PosType.SELL.value -> AppUtils.getAppContext().getString(R.string.trade_Sell)
			PosType.BUY.value -> AppUtils.getAppContext().getString(R.string.trade_Buy)
			else -> posType.toString()
		}
	}

}
