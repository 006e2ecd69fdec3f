/*
 * Carries a mail's id and body text. Gson maps it from JSON, and it is parcelled as an int
 * followed by a string.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MailBody(
    @SerializedName("mailId")   val mailId: Int = 0,
    @SerializedName("mailBody") val mailBody: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MailBody> {
        override fun createFromParcel(parcel: Parcel): MailBody =
            MailBody(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<MailBody?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    /**
     * The write order must match createFromParcel, with the id first and the body second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mailId)
        dest.writeString(mailBody)
    }
}
