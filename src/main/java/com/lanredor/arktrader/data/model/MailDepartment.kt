/*
 * Pairs a department name with its usernames string. Gson maps it from JSON, and it is Parcelable
 * so it can travel in Android bundles.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MailDepartment(
    @SerializedName("name")      val name: String,
    @SerializedName("usernames") val usernames: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MailDepartment> {
        override fun createFromParcel(parcel: Parcel): MailDepartment =
            MailDepartment(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<MailDepartment>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written before the usernames, matching the read order in createFromParcel.
        dest.writeString(name); dest.writeString(usernames)
    }
}
