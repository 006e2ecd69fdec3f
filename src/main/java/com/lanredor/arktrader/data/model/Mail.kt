/*
 * Holds one mail item that Gson maps from JSON and that moves between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the same fields in the same order:
 * id, subject, sender, date, read flag, body.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Mail(
    @SerializedName("mailId") val mailId: Int = 0,
    @SerializedName("mailSubject") val mailSubject: String = "",
    @SerializedName("senderUsername") val senderUsername: String = "",
    @SerializedName("mailDate") val mailDate: String = "",
    @SerializedName("mailRead") var mailRead: Boolean = false,
    @SerializedName("body") var mailBody: String = ""
) : Parcelable {

    /**
     * Each !! throws if a string slot in the parcel holds null.
     */
    companion object CREATOR : Parcelable.Creator<Mail> {
        override fun createFromParcel(parcel: Parcel): Mail =
            Mail(
                mailId        = parcel.readInt(),
                mailSubject   = parcel.readString()!!,
                senderUsername= parcel.readString()!!,
                mailDate      = parcel.readString()!!,
                mailRead      = parcel.readInt() != 0,
                mailBody      = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Mail?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mailId)
        dest.writeString(mailSubject)
        dest.writeString(senderUsername)
        dest.writeString(mailDate)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader takes any
        // non-zero value as true.
        dest.writeInt(if (mailRead) 1 else 0)
        dest.writeString(mailBody)
    }
}
