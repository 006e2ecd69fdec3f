package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One trading account of the logged-in client. id is the user id the session and the API paths
 * use; accountIdPrefix and accountId form the account number shown to the user. userType "1" is a
 * trader account. isSelected is list state of the account picker and is not part of the JSON.
 */
data class User(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("accountId")
    val accountId: String = "",
    @SerializedName("accountIdPrefix")
    val accountIdPrefix: String = "",
    @SerializedName("userName")
    val userName: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("userType")
    val userType: String = "",
    @SerializedName("tradingType")
    val tradingType: Int = 0,
    @SerializedName("currencySign")
    val currencySign: String = "",
    /** The account's currency policy (its spreads, amounts and margins per symbol). */
    @SerializedName("currencyPolicyId")
    val currencyPolicyId: Int = 0,
    /** The account's dealer (generic) policy: which features and rules apply to it. */
    @SerializedName("genericPolicyId")
    val genericPolicyId: Int = 0,
    var isSelected: Boolean = false,
    /** Whether sign-in asks this user for an authenticator code; set again when 2FA is turned on or off. */
    @SerializedName("twoFactorAuthenticationEnabled")
    var twoFactorAuthenticationEnabled: Boolean = false,
    /** Id of the user this account sits under ("0" for none); the accounts tree nests by it. Not parcelled. */
    @SerializedName("parentId")
    val parentId: String = ""
) : Parcelable {

    /**
     * The account label used in the account spinners and account fields: the prefixed account
     * number and the user name, for example "TR1001 - john".
     */
    fun accountString(): String = "$accountIdPrefix$accountId - $userName"

    // Field order here is the parcel format; createFromParcel reads the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(accountId)
        dest.writeString(accountIdPrefix)
        dest.writeString(userName)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(userType)
        dest.writeInt(tradingType)
        dest.writeString(currencySign)
        dest.writeInt(currencyPolicyId)
        dest.writeInt(genericPolicyId)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (twoFactorAuthenticationEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<User> {
        // The strings are read with !!, as writeToParcel only writes the non-null properties.
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
