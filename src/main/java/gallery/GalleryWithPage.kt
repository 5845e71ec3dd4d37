/*
 * Pairs a Gallery with a current page index for parcelling. The gallery's fields come first and
 * the page index follows them, so reading must follow the same order.
 */
package gallery

import android.os.Parcel
import android.os.Parcelable

data class GalleryWithPage(val gallery: Gallery, val currentPage: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        gallery.writeToParcel(dest, flags)
        // This is written after the gallery, so createFromParcel must read the gallery before the
        // page.
        dest.writeInt(currentPage)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleryWithPage> {
            override fun createFromParcel(input: Parcel) =
                GalleryWithPage(
                    gallery = Gallery.CREATOR.createFromParcel(input),
                    currentPage = input.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<GalleryWithPage>(size)
        }
    }
}
