/*
 * Carries a playlist reply from JSON, including an untyped dto, an optional error code and a
 * timestamp. Every field has a default: empty list, null dto and errorCode, status 403, empty
 * message, false and 0. writeToParcel and createFromParcel share one field order, which puts the
 * message before the success flag, unlike the other responses.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.PlaylistItem
import com.google.gson.annotations.SerializedName

data class GetPlaylistResponse(
    @SerializedName("data")
    val data : List<PlaylistItem> = emptyList(),
    @SerializedName("dto")
    val dto : Any? = null,
    @SerializedName("errorCode")
    val errorCode : String? = null,
    @SerializedName("httpStatus")
    val httpStatus : Int = 403,
    @SerializedName("message")
    val message : String = "",
    @SerializedName("success")
    val success : Boolean = false,
    @SerializedName("timestamp")
    val timestamp : Long = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GetPlaylistResponse> {
        override fun createFromParcel(parcel: Parcel): GetPlaylistResponse {
            // List is stored as its size followed by the items, without null markers
            val size = parcel.readInt()
            val list = ArrayList<PlaylistItem>(size)
            repeat(size) { list.add(PlaylistItem.CREATOR.createFromParcel(parcel)) }
            return GetPlaylistResponse(
                list,
                parcel.readValue(GetPlaylistResponse::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GetPlaylistResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
        // writeValue records the value's type before its contents. It only accepts types that
        // Parcel knows how to write.
        dest.writeValue(dto)
        dest.writeString(errorCode)
        dest.writeInt(httpStatus)
        dest.writeString(message)
        // Success is written after the message here, which matches the read order in the creator
        // above.
        dest.writeInt(if(success) 1 else 0)
        dest.writeLong(timestamp)
    }
}
