/*
 * Wraps a Gson-parsed reply about closed positions: a list of ClosePositionData under the key
 * data, plus status, message, success flag and timestamp, all nullable.
 */
package com.lanredor.arktrader.data.model.response

import com.google.gson.annotations.SerializedName

data class ClosePositionResponse (

	@SerializedName("data") val closePositionResponseData : List<ClosePositionData>?,
	@SerializedName("dto") val dto : Any?,
	@SerializedName("httpStatus") val httpStatus : Int?,
	@SerializedName("message") val message : String?,
	@SerializedName("success") val success : Boolean?,
	@SerializedName("timestamp") val timestamp : Long?
)
