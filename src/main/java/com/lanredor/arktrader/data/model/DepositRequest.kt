/*
 * Represents a deposit request with its amount, status, user, bank and comments, as Gson maps them
 * from JSON, plus itemType and isChecked. Those two have no SerializedName, so Gson uses their
 * field names. Parcelable support lets the request pass between Android components, and
 * writeToParcel and createFromParcel must keep one field order.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.lanredor.arktrader.data.global.RequestType
import com.google.gson.annotations.SerializedName

data class DepositRequest(

    @SerializedName("requestId")
    var requestId: Long = 0,
    @SerializedName("requestDate")
    var requestDate: String = "",
    @SerializedName("comment")
    var comment: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("bankId")
    var bankId: Int = 0,
    @SerializedName("adminComment")
    var adminComment: String? = "",
    var itemType: RequestType = RequestType.TYPE_ITEM,
    var isChecked: Boolean = false

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositRequest> =
            object : Parcelable.Creator<DepositRequest> {
                // Reads the fields in writeToParcel's order. requestDate and comment are unwrapped
                // with !!, so a null in either throws, while adminComment may stay null.
                override fun createFromParcel(parcel: Parcel): DepositRequest = DepositRequest(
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

                override fun newArray(size: Int): Array<DepositRequest?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(requestId)
        dest.writeString(requestDate)
        dest.writeString(comment)
        dest.writeInt(status)
        dest.writeDouble(amount)
        dest.writeInt(userId)
        dest.writeInt(bankId)
        dest.writeString(adminComment)
        // The enum travels as its name and comes back through valueOf, which throws
        // IllegalArgumentException for a name with no matching constant.
        dest.writeString(itemType.name)
        // The reader treats any nonzero value as true.
        dest.writeInt(
            if (isChecked) 1 else 0
        )
    }

}
