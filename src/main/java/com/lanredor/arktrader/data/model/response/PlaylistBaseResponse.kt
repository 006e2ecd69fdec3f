/*
 * Wraps a generic API reply holding a status, message, success flag, timestamp and untyped data
 * and dto payloads, and makes it Parcelable so it can travel between Android components.
 * writeToParcel and the nested Creator must handle the seven fields in the same order, and CREATOR
 * exposes that Creator to Android.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlaylistBaseResponse(

    @SerializedName("data")
    val data: Any? = null,

    @SerializedName("dto")
    val dto: Any? = null,

    @SerializedName("errorCode")
    val errorCode: String? = null,

    @SerializedName("httpStatus")
    val httpStatus: Int = 403,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("success")
    val success: Boolean = false,


    @SerializedName("timestamp")
    val timestamp: Long = 0L

) : Parcelable {

    /**
     * Creator.createFromParcel reads fields back in this exact order, so adding or moving a field
     * on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue adds a type tag so readValue can rebuild data and dto, and it throws on a
        // payload type Parcel cannot write.
        dest.writeValue(data)
        dest.writeValue(dto)
        dest.writeString(errorCode)
        dest.writeInt(httpStatus)
        dest.writeString(message)
        // booleans are stored as ints
        dest.writeInt(if (success) 1 else 0)
        dest.writeLong(timestamp)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlaylistBaseResponse> {
        override fun createFromParcel(parcel: Parcel): PlaylistBaseResponse {
            // The !! on message holds because writeToParcel always writes a non-null String there,
            // and any nonzero int maps back to success true.
            return PlaylistBaseResponse(
                parcel.readValue(PlaylistBaseResponse::class.java.classLoader),
                parcel.readValue(PlaylistBaseResponse::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlaylistBaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistBaseResponse> = Creator()
    }
}
