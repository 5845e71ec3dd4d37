/*
 * Makes an image's source, alt text and caption Parcelable. The three strings are written and read
 * in the same fixed order. The !! calls throw if any string reads back as null.
 */
package gallery

import android.os.Parcel
import android.os.Parcelable

data class GalleryImage(
    val src: String,
    val alt: String,
    val captionBig: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(src)
        dest.writeString(alt)
        dest.writeString(captionBig)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleryImage> {
            override fun createFromParcel(input: Parcel) = GalleryImage(
                src = input.readString()!!,
                alt = input.readString()!!,
                captionBig = input.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GalleryImage>(size)
        }
    }
}
