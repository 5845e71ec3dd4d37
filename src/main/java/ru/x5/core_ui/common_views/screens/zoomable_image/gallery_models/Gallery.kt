/*
 * Carries a title and a list of gallery images through a Parcel. writeToParcel writes the title,
 * the item count, then each image in order. The creator reads the count and rebuilds that many
 * images into a persistent list.
 */
package ru.x5.core_ui.common_views.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

data class Gallery(
    val title: String,
    val items: ImmutableList<GalleryImage>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count prefix tells the reader how many images follow, because the image data carries
        // no length of its own. An empty list writes 0 and reads back as empty.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Gallery> = object : Parcelable.Creator<Gallery> {
            override fun createFromParcel(parcel: Parcel): Gallery = Gallery(
                title = parcel.readString()!!,
                items = (0 until parcel.readInt()).map { GalleryImage.CREATOR.createFromParcel(parcel) }.toPersistentList(),
            )

            override fun newArray(size: Int): Array<Gallery?> = arrayOfNulls(size)
        }
    }
}
