package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One entry of the education playlist (getPlaylist). The list shows the title and, when present,
 * the description; search matches either. A tap plays its video (url) in VideoPlayerActivity.
 */
data class PlaylistItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String = ""
) : Parcelable {

    // Written in the order createFromParcel reads: title, then description, which may be null, then url.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlaylistItem> {
        override fun createFromParcel(parcel: Parcel) = PlaylistItem(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<PlaylistItem?> {
            return arrayOfNulls(size)
        }
    }
}
