/*
 * Pairs a Gallery with a currentPage index, writing the gallery's fields inline and then the page
 * number as an int.
 */
package ru.x5.core_ui.common_views.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable

data class GalleryWithPage(
    val gallery: Gallery,
    val currentPage: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The gallery is written inline rather than as a nested Parcelable. The creator therefore
        // calls Gallery.CREATOR first and only then reads currentPage, keeping the same order.
        gallery.writeToParcel(dest, flags)
        dest.writeInt(currentPage)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GalleryWithPage> = object : Parcelable.Creator<GalleryWithPage> {
            override fun createFromParcel(parcel: Parcel): GalleryWithPage =
                GalleryWithPage(
                    gallery = Gallery.CREATOR.createFromParcel(parcel),
                    currentPage = parcel.readInt(),
                )

            override fun newArray(size: Int): Array<GalleryWithPage?> = arrayOfNulls(size)
        }
    }
}
