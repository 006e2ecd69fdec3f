package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The "data" object of a login reply. No caller reads any of its keys; LoginResponse only parcels
 * it, so it carries no fields and Gson skips the keys of the object.
 */
class ResponseData : Parcelable {

    // Nothing is written, so createFromParcel reads nothing and LoginResponse's later reads stay
    // aligned.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResponseData> {
        override fun createFromParcel(parcel: Parcel) = ResponseData()

        override fun newArray(size: Int): Array<ResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
