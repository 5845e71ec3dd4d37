/*
 * Lets a video's id and placement travel through a Parcel, writing the placement as its enum name
 * and rebuilding it with valueOf on read.
 */
package ru.x5.feature_video

import placement.VideoPlacement
import android.os.Parcel
import android.os.Parcelable

data class VideoIdentifier(
    val videoId: String,
    val videoPlacement: VideoPlacement,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
        dest.writeString(videoPlacement.name)
    }

    companion object CREATOR : Parcelable.Creator<VideoIdentifier> {

        /**
         * Reads in the order writeToParcel wrote, id then placement name; a null string or a name
         * matching no VideoPlacement constant throws.
         */
        override fun createFromParcel(parcel: Parcel): VideoIdentifier =
            VideoIdentifier(
                parcel.readString()!!,
                VideoPlacement.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<VideoIdentifier?> = arrayOfNulls(size)
    }
}
