package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of a login reply: the session token that later gateway calls carry, the
 * session key of the Redis client reflection, and what the account's settings allow (transfers,
 * cash and deposit requests, the loan limit). The session keeps them (AppContext.setLoginResponse).
 */
class ResponseData(
    @SerializedName("token")
    val token: String? = "",
    @SerializedName("redisKey")
    val redisKey: String? = "",
    @SerializedName("moneyTransferEnabled")
    val moneyTransferEnabled: Boolean = false,
    @SerializedName("positionTransferEnabled")
    val positionTransferEnabled: Boolean = false,
    @SerializedName("enableCashDelivery")
    val enableCashDelivery: Boolean = false,
    @SerializedName("enableDepositRequest")
    val enableDepositRequest: Boolean = false,
    @SerializedName("loanLimit")
    val loanLimit: Double = 0.0,
    /** False until the user accepted the broker's terms (MainActivity.showTermsConditions asks). */
    @SerializedName("termsAccepted")
    val termsAccepted: Boolean = true,
    /** The password must be changed before trading on (MainActivity.showForcePasswordChangeDialog). */
    @SerializedName("changePassword")
    val changePassword: Boolean = false
) : Parcelable {

    // Written in the order createFromParcel reads it, so LoginResponse's later reads stay aligned.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(redisKey)
        dest.writeBooleanArray(booleanArrayOf(moneyTransferEnabled, positionTransferEnabled, enableCashDelivery, enableDepositRequest, termsAccepted, changePassword))
        dest.writeDouble(loanLimit)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResponseData> {
        override fun createFromParcel(parcel: Parcel): ResponseData {
            val token = parcel.readString()
            val redisKey = parcel.readString()
            val allowed = BooleanArray(6).also { parcel.readBooleanArray(it) }
            return ResponseData(token, redisKey, allowed[0], allowed[1], allowed[2], allowed[3], parcel.readDouble(), allowed[4], allowed[5])
        }
        override fun newArray(size: Int): Array<ResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
