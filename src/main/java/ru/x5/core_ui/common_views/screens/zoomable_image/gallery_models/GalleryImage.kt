/*
 * Holds an image's src and alt strings, written to a Parcel as two strings that the creator reads
 * back in the same order.
 */
package ru.x5.core_ui.common_views.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable

data class GalleryImage(
    val src: String = "",
    val alt: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(src)
        dest.writeString(alt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GalleryImage> = object : Parcelable.Creator<GalleryImage> {
            override fun createFromParcel(parcel: Parcel): GalleryImage {
                // readString()!! throws if a null was stored. Writing never stores null here,
                // because both fields are non-null Strings with empty defaults.
                return GalleryImage(
                    src = parcel.readString()!!,
                    alt = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<GalleryImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
