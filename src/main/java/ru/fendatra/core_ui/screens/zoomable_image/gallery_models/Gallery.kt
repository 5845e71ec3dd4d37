/*
 * Holds a titled list of GalleryImage values and stores it in an Android Parcel as the title, the
 * item count, then each image in order. GalleryCreator reads those fields back in the same order
 * to rebuild it. Equality and hashing use both the title and the list, so galleries with equal
 * images in the same order compare equal.
 */
package ru.fendatra.core_ui.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable

class Gallery(
    val title: String,
    val items: ArrayList<GalleryImage>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gallery) return false

        if (title != other.title) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Gallery(title=$title, items=$items)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(items.size)
        // Each image is written inline with no per-item marker, so reading depends on the count
        // written just before.
        items.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gallery> = GalleryCreator()
    }


    class GalleryCreator : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            // The !! throws if the parcel holds a null string at this position.
            val title = parcel.readString()!!
            val size = parcel.readInt()
            // Pre-sizes the list with the stored count, then reads each image through
            // GalleryImage's creator, which must match GalleryImage.writeToParcel field for field.
            val items = ArrayList<GalleryImage>(size)
            repeat(size) {
                items.add(GalleryImage.CREATOR.createFromParcel(parcel))
            }
            return Gallery(title, items)
        }

        override fun newArray(size: Int): Array<Gallery?> {
            return arrayOfNulls(size)
        }
    }
}
