/*
 * Carries a list of deposit request forms plus the HTTP status, success flag and message. The
 * status defaults to 403 Forbidden and success defaults to false when the constructor isn't given
 * them. writeToParcel emits the list size, then each form through its own writeToParcel, then the
 * three scalars. createFromParcel consumes them in that same order and hands each form to
 * DataModel.DepositRequestForm.createFromParcel.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection

data class NewDepositRequestResponse(
    @SerializedName("data")
    val data: List<DataModel.DepositRequestForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = HttpURLConnection.HTTP_FORBIDDEN,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(httpStatus)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewDepositRequestResponse> {
        override fun createFromParcel(parcel: Parcel): NewDepositRequestResponse {
            val count = parcel.readInt()
            // The list is presized to the stored count. For a count of 3, three forms are read
            // before the status, so each form must read exactly what it wrote.
            val list = ArrayList<DataModel.DepositRequestForm>(count)
            for (i in 0 until count) {
                list.add(DataModel.DepositRequestForm.createFromParcel(parcel))
            }
            return NewDepositRequestResponse(
                list,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NewDepositRequestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
