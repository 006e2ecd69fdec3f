/*
 * Holds a server reply with a list of price alert forms and its status fields, and flattens it to
 * and from an Android Parcel. writeToParcel writes the list length, each form, then status,
 * success flag and message. createFromParcel must read them back in that same order, because a
 * Parcel stores bare values without field names.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

data class NewPriceAlertResponse(
    @SerializedName("data")
    val data: List<DataModel.PriceAlertForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each alert form
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(httpStatus)
        // Parcel here stores the flag as an int, 1 or 0, and createFromParcel turns any nonzero
        // value back into true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewPriceAlertResponse> {
        override fun createFromParcel(parcel: Parcel): NewPriceAlertResponse {
            // The leading count says how many forms to read, so two forms give a size of 2 and two
            // creator calls before the status fields.
            val size = parcel.readInt()
            val list = ArrayList<DataModel.PriceAlertForm>(size)
            for (i in 0 until size) {
                // Each form consumes exactly the bytes its own writeToParcel produced, so the
                // status fields start right after the last form.
                list.add(DataModel.PriceAlertForm.CREATOR.createFromParcel(parcel))
            }
            // The constructor arguments are read as httpStatus, success, message, which matches
            // the write order.
            return NewPriceAlertResponse(
                list,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewPriceAlertResponse?> {
            return arrayOfNulls(size)
        }
    }
}
