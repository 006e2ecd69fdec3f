/*
 * Carries the reply to a create request as a list of SltpOrderForm plus status fields, and can
 * travel between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must keep the same order: list count, each form, httpStatus, success as an int, then message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable

import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CreateSltpResponse(
    @SerializedName("data")       val data: List<DataModel.SltpOrderForm>,
    @SerializedName("httpStatus") val httpStatus: Int = 403,
    @SerializedName("success")    val success:  Boolean = false,
    @SerializedName("message")    val message:  String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so that reading knows how many forms follow. For example, two forms
        // write 2 and then each form's fields.
        writeInt(data.size)
        for (item in data) {
            item.writeToParcel(this, flags)
        }
        writeInt(httpStatus)
        // The boolean is stored as 1 or 0, and reading treats any nonzero value as true.
        writeInt((if (success) 1 else 0))
        writeString(message)
    }

    class Creator : Parcelable.Creator<CreateSltpResponse> {
        override fun createFromParcel(source: Parcel): CreateSltpResponse {
            val size = source.readInt()
            val list = ArrayList<DataModel.SltpOrderForm>(size)
            var i = 0
            // Runs exactly size times, so a count of 0 gives an empty list.
            while (i != size) {
                list.add(DataModel.SltpOrderForm.CREATOR.createFromParcel(source))
                i++
            }
            val httpStatus = source.readInt()
            val success = source.readInt() != 0
            // The !! throws if a null string sits at this position, which writeToParcel never
            // writes because message is non-null.
            val message = source.readString()!!
            return CreateSltpResponse(list, httpStatus, success, message)
        }

        override fun newArray(size: Int): Array<CreateSltpResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateSltpResponse> = Creator()
    }
}
