/*
 * Pairs a Gallery with the index of the page being shown and makes the pair parcelable by writing
 * the gallery's fields inline, followed by currentPage. The creator reads the gallery first
 * through Gallery.CREATOR and then the page int, so both methods must keep the same order. Nothing
 * here checks that currentPage lies within the gallery's item count.
 */
package ru.fendatra.core_ui.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable

class GalleryWithPage(
    val gallery: Gallery,
    val currentPage: Int,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryWithPage) return false

        if (gallery != other.gallery) return false
        if (currentPage != other.currentPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gallery.hashCode()
        result = 31 * result + currentPage.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryWithPage(gallery=$gallery, currentPage=$currentPage)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The gallery has no wrapper of its own, so its fields sit directly before currentPage.
        // For example, a one-item gallery writes title, 1, src, alt, then the page.
        gallery.writeToParcel(out, flags)
        out.writeInt(currentPage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryWithPage> = GalleryWithPageCreator()
    }

    class GalleryWithPageCreator : Parcelable.Creator<GalleryWithPage> {
        override fun createFromParcel(parcel: Parcel): GalleryWithPage {
            return GalleryWithPage(Gallery.CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GalleryWithPage?> {
            return arrayOfNulls(size)
        }
    }
}
