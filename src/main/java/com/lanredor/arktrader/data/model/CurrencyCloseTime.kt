/*
 * Describes one closing window for a currency, from closeFrom to closeTo on a numbered day,
 * keeping the times as the raw strings from JSON. Gson fills it, and the Parcelable code copies
 * the five fields in a fixed order.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
data class CurrencyCloseTime(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("currencyId") val currencyId: Int = 0,
    @SerializedName("closeFrom") val closeFrom: String = "",
    @SerializedName("closeTo") val closeTo: String = "",
    @SerializedName("day") val day: Int = 0
) : Parcelable {
    /**
     * The read order must match writeToParcel: two ints, then two strings, then day.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(currencyId)
        dest.writeString(closeFrom)
        dest.writeString(closeTo)
        dest.writeInt(day)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CurrencyCloseTime> {
        override fun createFromParcel(parcel: Parcel) =
            CurrencyCloseTime(parcel)
        override fun newArray(size: Int): Array<CurrencyCloseTime?> {
            return arrayOfNulls(size)
        }
    }

}
