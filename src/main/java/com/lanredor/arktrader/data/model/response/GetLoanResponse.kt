/*
 * Carries a loan-list reply that Gson maps from JSON by field name, and lets it travel in an
 * Android Parcel. writeToParcel writes the list size, each CreditLoan, the status, a 1/0 success
 * flag and the message. CREATOR.createFromParcel reads them back in exactly that order, so the two
 * must change together.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.CreditLoan
import com.google.gson.annotations.SerializedName

data class GetLoanResponse(
    @SerializedName("data") val data : List<CreditLoan>,
    @SerializedName("httpStatus") val httpStatus : Int = 403,
    @SerializedName("success") val success : Boolean = false,
    @SerializedName("message") val message : String = ""
): Parcelable {
    companion object CREATOR: Parcelable.Creator<GetLoanResponse> {
        override fun createFromParcel(parcel: Parcel): GetLoanResponse {
            // List is stored as its size followed by the items, without null markers
            val size = parcel.readInt()
            // Capacity is set to the stored count. When the count is 0 the loop never runs and an
            // empty list results.
            val list = ArrayList<CreditLoan>(size)
            repeat(size) { list.add(CreditLoan.CREATOR.createFromParcel(parcel)) }

            // Arguments follow the write order. Success comes back as any nonzero int, so the
            // written 1 gives true and 0 gives false.
            return GetLoanResponse(list,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!

            )
        }

        override fun newArray(size: Int): Array<GetLoanResponse?> {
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
        dest.writeInt(httpStatus)
        dest.writeInt(if(success) 1 else 0)
        dest.writeString(message)
    }
}
