/*
 * Wraps a reply that carries a list of users along with its HTTP status, success flag and message,
 * and makes it Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: a count-prefixed list of users, then the status, then the success flag as an
 * int, then the message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.User
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection

data class GetUserResponse(
    @SerializedName("data")
    val data: List<User>,
    @SerializedName("httpStatus")
    val httpStatus: Int = HttpURLConnection.HTTP_FORBIDDEN,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many User records to read back. For an
        // empty list, only the 0 is written.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(httpStatus)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserResponse> {
        override fun createFromParcel(parcel: Parcel): GetUserResponse {
            val count = parcel.readInt()
            val list = ArrayList<com.lanredor.arktrader.data.model.User>(count)
            for (i in 0 until count) {
                list.add(com.lanredor.arktrader.data.model.User.createFromParcel(parcel))
            }
            return GetUserResponse(
                list,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GetUserResponse?> {
            return arrayOfNulls(size)
        }
    }

}
