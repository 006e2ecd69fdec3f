/*
 * Holds a short company record that Gson fills from JSON and that Android can pass between
 * components as a Parcel. The secondary constructor reads the fields back in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its value name and also accepts the alternate name when reading, so
 * either CompanyName or name fills the name field.
 */
data class CompanyMinified(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "CompanyName", alternate = ["name"]) val name: String = "",
    @SerializedName(value = "CompanyLogo", alternate = ["companyLogo"]) val companyLogo: String = "",
    @SerializedName(value = "HideFromUniversalAndroid", alternate = ["hideFromUniversal"]) val hideFromUniversal: Boolean = false,
    @SerializedName("ForceHideFromUniversal") val forceHideFromUniversal: Boolean = false,
    @SerializedName("forceShow") val forceShow: Boolean? = false
) : Parcelable {
    /**
     * The last argument reads a presence marker first: a marker of 0 yields null, while a marker
     * of 1 is followed by the flag, so the pair 1,1 gives true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(companyLogo)
        dest.writeInt(if (hideFromUniversal) 1 else 0)
        dest.writeInt(if (forceHideFromUniversal) 1 else 0)
        // Presence marker followed by the value; a single 0 marks null
        forceShow?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CompanyMinified> {
        override fun createFromParcel(parcel: Parcel) =
            CompanyMinified(parcel)
        override fun newArray(size: Int): Array<CompanyMinified?> {
            return arrayOfNulls(size)
        }
    }
}
