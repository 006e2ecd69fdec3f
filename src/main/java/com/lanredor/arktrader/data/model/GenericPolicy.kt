/*
 * Holds policy settings that Gson fills from JSON keys named in each @SerializedName, and lets the
 * object pass between Android components as a Parcelable. writeToParcel writes every property in
 * constructor order, and Creator.createFromParcel reads them back by position in that same order,
 * so the two sequences must stay aligned. Booleans travel as ints. The companion CREATOR field is
 * how the framework finds the Creator to rebuild instances.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GenericPolicy(
    @SerializedName("liquidationPoint")
    val liquidationPoint: Double = 1.0,

    @SerializedName("enableHedging")
    val enableHedging: Boolean = true,

    @SerializedName("dailyStatement")
    val dailyStatement: Boolean = true,

    @SerializedName("weeklyStatement")
    val weeklyStatement: Boolean = true,

    @SerializedName("monthlyStatement")
    val monthlyStatement: Boolean = true,

    @SerializedName("autoLiquidation")
    val autoLiquidation: Boolean = true,

    @SerializedName("statementHeader")
    val statementHeader: String = "",

    @SerializedName("statementFooter")
    val statementFooter: String = "",

    @SerializedName("marginCallValue")
    val marginCallValue: Double = 0.0,

    @SerializedName("liquidationTypeId")
    val liquidationTypeId: Int = 0,

    @SerializedName("hedgeCalculationTypeId")
    val hedgeCalculationTypeId: Int = 0,

    @SerializedName("marginCallTypeId")
    val marginCallTypeId: Int = 0,

    @SerializedName("calculateOpenCommissionTypeId")
    val calculateOpenCommissionTypeId: Int = 0,

    @SerializedName("calculateCloseCommissionTypeId")
    val calculateCloseCommissionTypeId: Int = 0,

    @SerializedName("slideNews")
    val slideNews: String = "",

    @SerializedName("gmtOffset")
    val gmtOffset: String = "0.0",

    @SerializedName("enableESouq")
    val enableESouq: Boolean = false,

    @SerializedName("showEducationCenter")
    val showEducationCenter: Boolean = false,

    @SerializedName("canSeeReportTradeBook")
    val canSeeReportTradeBook: Boolean = false,

    @SerializedName("canSeeReportLoginHistory")
    val canSeeReportLoginHistory: Boolean = false

) : Parcelable {

    // This sequence defines the parcel layout, and each write must match the read at the same
    // position in createFromParcel. Adding a field to only one side shifts every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(liquidationPoint)
        // A boolean is written as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(if (enableHedging) 1 else 0)
        dest.writeInt(if (dailyStatement) 1 else 0)
        dest.writeInt(if (weeklyStatement) 1 else 0)
        dest.writeInt(if (monthlyStatement) 1 else 0)
        dest.writeInt(if (autoLiquidation) 1 else 0)
        // These properties are non-null Strings, so this write never stores null, which the
        // reader's !! assertion relies on.
        dest.writeString(statementHeader)
        dest.writeString(statementFooter)
        dest.writeDouble(marginCallValue)
        dest.writeInt(liquidationTypeId)
        dest.writeInt(hedgeCalculationTypeId)
        dest.writeInt(marginCallTypeId)
        dest.writeInt(calculateOpenCommissionTypeId)
        dest.writeInt(calculateCloseCommissionTypeId)
        dest.writeString(slideNews)
        dest.writeString(gmtOffset)
        dest.writeInt(if (enableESouq) 1 else 0)
        dest.writeInt(if (showEducationCenter) 1 else 0)
        dest.writeInt(if (canSeeReportTradeBook) 1 else 0)
        dest.writeInt(if (canSeeReportLoginHistory) 1 else 0)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GenericPolicy> {
        override fun createFromParcel(parcel: Parcel): GenericPolicy {
            // Arguments are positional in constructor order. For example, the second readDouble is
            // the ninth argument, marginCallValue, because five booleans and two strings come
            // between the two doubles.
            return GenericPolicy(
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GenericPolicy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericPolicy> = Creator()
    }
}
