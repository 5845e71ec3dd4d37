/*
 * Pairs a video id with its placement as a Parcelable data class, written to a Parcel as two
 * strings.
 */
package app.video

import android.os.Parcel
import android.os.Parcelable

data class VideoIdentifier(val videoId: String, val videoPlacement: VideoPlacement) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string fails the !! check and an
     * unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, VideoPlacement.valueOf(parcel.readString()!!))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoPlacement.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoIdentifier> {
            override fun createFromParcel(parcel: Parcel): VideoIdentifier {
                return VideoIdentifier(parcel)
            }

            override fun newArray(size: Int): Array<VideoIdentifier?> {
                return arrayOfNulls(size)
            }
        }

    }

}
