/*
 * Pairs a currency id with a status string from the JSON key any and makes the pair Parcelable. As
 * a plain class, not a data class, it compares by object identity.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CurrencyStatus(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("any") val any: String = ""
) : Parcelable {
    /**
     * Reads id and then the string, matching writeToParcel; a null string fails the assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(any)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CurrencyStatus> {

        override fun createFromParcel(parcel: Parcel) =
            CurrencyStatus(
                parcel
            )

        override fun newArray(size: Int): Array<CurrencyStatus?> {
            return arrayOfNulls(size)
        }
    }
}
