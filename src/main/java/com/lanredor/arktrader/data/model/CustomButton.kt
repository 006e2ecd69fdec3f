/*
 * Holds a button's caption, URL, external flag and optional id as Gson maps them from JSON, and
 * implements Parcelable so the button can travel in an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomButton(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("caption")
    val caption: String = "",
    @SerializedName("URL")
    val uRL: String = "",
    @SerializedName("isExternal")
    val isExternal: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomButton> = object : Parcelable.Creator<CustomButton> {
            override fun createFromParcel(parcel: Parcel): CustomButton = CustomButton(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<CustomButton?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag comes before the id: id 5 writes 1 then 5, while null writes only 0, so
        // createFromParcel restores null instead of 0.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(caption)
        dest.writeString(uRL)
        dest.writeInt(if (isExternal) 1 else 0)
    }
}
