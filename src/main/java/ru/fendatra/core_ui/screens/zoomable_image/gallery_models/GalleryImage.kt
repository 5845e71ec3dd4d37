/*
 * Represents one gallery image as a src and alt string pair, both empty by default, with value
 * equality over both fields. It is parcelled as two strings, src then alt, and GalleryImageCreator
 * reads them back in the same order. Gallery embeds this layout directly for each of its items.
 */
package ru.fendatra.core_ui.screens.zoomable_image.gallery_models

import android.os.Parcel
import android.os.Parcelable

class GalleryImage  constructor(
    val src: String = "",
    val alt: String = "",
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryImage) return false

        if (src != other.src) return false
        if (alt != other.alt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = src.hashCode()
        result = 31 * result + alt.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryImage(src=$src, alt=$alt)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(src)
        out.writeString(alt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryImage> = GalleryImageCreator()
    }

    class GalleryImageCreator : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(parcel: Parcel): GalleryImage {
            // Kotlin evaluates arguments left to right, so the first string read becomes src and
            // the second becomes alt. The !! throws if either string was stored as null.
            return GalleryImage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GalleryImage?> {
            return arrayOfNulls(size)
        }
    }
}
