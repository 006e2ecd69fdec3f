/*
 * Carries a list of Mail items from a JSON reply and flattens it into a Parcel. The list goes out
 * as a count followed by each item's own parcel form, then the status, success flag and message.
 * The creator rebuilds them by reading in that same sequence.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.Mail
import com.google.gson.annotations.SerializedName

data class GetMailResponse(
    @SerializedName("data") val data : List<Mail>,
    @SerializedName("httpStatus") val httpStatus : Int = 403,
    @SerializedName("success") val success : Boolean = false,
    @SerializedName("message") val message : String = ""
):Parcelable{
    companion object CREATOR :Parcelable.Creator<GetMailResponse>{
        override fun createFromParcel(parcel: Parcel): GetMailResponse {
            // List is stored as its size followed by the items, without null markers
            val size = parcel.readInt()
            // The count read first decides how many Mail records follow. For a count of 2, two
            // creator calls run before the status is read.
            val list = ArrayList<Mail>(size)
            repeat(size) { list.add(Mail.CREATOR.createFromParcel(parcel)) }
            return GetMailResponse(list,parcel.readInt(),parcel.readInt() != 0,parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<GetMailResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes out first so the reader knows how many items to read. For two mails the
        // layout is 2, mail, mail, status, flag, message.
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(httpStatus)
        dest.writeInt(if(success) 1 else 0)
        dest.writeString(message)
    }
}
