package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of a login reply: the session token that later gateway calls carry, and the
 * session key of the Redis client reflection. The session keeps both (AppContext.setLoginResponse).
 */
class ResponseData(
    @SerializedName("token")
    val token: String? = "",
    @SerializedName("redisKey")
    val redisKey: String? = ""
) : Parcelable {

    // Written in the order createFromParcel reads it, so LoginResponse's later reads stay aligned.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(redisKey)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResponseData> {
        override fun createFromParcel(parcel: Parcel) = ResponseData(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
