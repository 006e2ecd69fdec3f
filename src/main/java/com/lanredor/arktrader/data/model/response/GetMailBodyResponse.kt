/*
 * Wraps a single MailBody reply from JSON and makes it Parcelable. writeToParcel hands the body to
 * MailBody first and then writes the status, a 1/0 success flag and the message, which the creator
 * reads back in the same order.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.MailBody
import com.google.gson.annotations.SerializedName

data class GetMailBodyResponse(
    @SerializedName("data")
    val data : MailBody,
    @SerializedName("httpStatus")
    val httpStatus : Int = 403,
    @SerializedName("success")
    val success : Boolean = false,
    @SerializedName("message")
    val message : String = ""
):Parcelable {
    companion object CREATOR : Parcelable.Creator<GetMailBodyResponse> {
        override fun createFromParcel(parcel: Parcel): GetMailBodyResponse {
            // MailBody's creator must consume exactly the bytes that MailBody.writeToParcel wrote.
            // Otherwise the status, flag and message would be read from the wrong positions.
            return GetMailBodyResponse(MailBody.CREATOR.createFromParcel(parcel), parcel.readInt(),parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetMailBodyResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        dest.writeInt(httpStatus)
        dest.writeInt(if(success) 1 else 0)
        dest.writeString(message)
    }
}
