/*
 * Holds a measurement unit's name, conversion factor and id, all nullable, as read by Gson and
 * passed as a Parcelable. Each nullable number is preceded in the parcel by a 1/0 presence flag,
 * so null survives the round trip.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Unit(
    @SerializedName("unitName")
    var unitName: String? = null,

    @SerializedName("unitFactor")
    var unitFactor: Double? = null,

    @SerializedName("unitId")
    var unitId: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the name, then flag and factor, then flag and id. For example, a null factor with
     * unitId 7 writes name, 0, 1, 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unitName)
        dest.writeInt(if (unitFactor != null) 1 else 0)
        unitFactor?.let { dest.writeDouble(it) }
        dest.writeInt(if (unitId != null) 1 else 0)
        unitId?.let { dest.writeInt(it) }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unpacking looks up.
     */
    companion object CREATOR : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: Parcel): Unit = Unit(
            unitName = parcel.readString(),
            unitFactor = if (parcel.readInt() != 0) parcel.readDouble() else null,
            unitId = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<Unit?> = arrayOfNulls(size)
    }
}
