/*
 * Models a credit or loan request that Gson maps from JSON and that can be sent across Android
 * components as a Parcel. The secondary constructor mirrors writeToParcel field by field, so
 * adding or reordering a field means editing both.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.lanredor.arktrader.data.global.RequestType
import com.google.gson.annotations.SerializedName

data class CreditLoan(
    @SerializedName("requestId") var requestId: Long = 0,
    @SerializedName("requestDate") var requestDate: String = "",
    @SerializedName("comment") var comment: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("userId") var userId: Int = 0,
    @SerializedName("branchId") var branchId: Int = 0,
    @SerializedName("adminComment") var adminComment: String? = "",
    var itemType: RequestType = RequestType.TYPE_ITEM,
    var isChecked: Boolean = false
) : Parcelable {
    /**
     * adminComment is nullable, so it is read without the non-null assertion, while the other two
     * strings must have been written as non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        RequestType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    /**
     * itemType travels as its constant name and is restored by RequestType.valueOf, which throws
     * if no constant has that name; isChecked travels as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(requestId)
        dest.writeString(requestDate)
        dest.writeString(comment)
        dest.writeInt(status)
        dest.writeDouble(amount)
        dest.writeInt(userId)
        dest.writeInt(branchId)
        dest.writeString(adminComment)
        dest.writeString(itemType.name)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * newArray returns an array of the requested size with every slot null, to be filled by the
     * caller.
     */
    companion object CREATOR : Parcelable.Creator<CreditLoan> {
        override fun createFromParcel(parcel: Parcel) =
            CreditLoan(parcel)
        override fun newArray(size: Int): Array<CreditLoan?> {
            return arrayOfNulls(size)
        }
    }
}
