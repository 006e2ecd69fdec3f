/*
 * Wraps a login reply's ResponseData payload with its HTTP status, success flag and message, and
 * implements Parcelable by hand. The payload is written first through its own writeToParcel and
 * read back through ResponseData.CREATOR. The status, flag and message that follow line up only if
 * ResponseData reads exactly what it writes.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection

data class LoginResponse(
    @SerializedName("data")
    val data: ResponseData,
    @SerializedName("httpStatus")
    val httpStatus: Int = HttpURLConnection.HTTP_FORBIDDEN,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(httpStatus)
        // The flag is stored as 1 or 0 and read back with != 0, so true comes back from the stored
        // 1.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(
                ResponseData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
