/*
 * Makes a titled list of GalleryImage values Parcelable. The parcel holds the title, then the item
 * count, then each image in list order. CREATOR reads the fields back in exactly that order, so
 * both sides must change together.
 */
package gallery

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class Gallery(
    val title: String,
    val items: ImmutableList<GalleryImage>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Gallery> {
            override fun createFromParcel(input: Parcel): Gallery {
                val title = input.readString()
                val size = input.readInt()
                // A negative count read from a corrupt parcel makes the ArrayList constructor
                // throw.
                val items = ArrayList<GalleryImage>(size)
                for (index in 0 until size) {
                    items.add(GalleryImage.CREATOR.createFromParcel(input))
                }
                // A null title read from the parcel makes the !! below throw NullPointerException.
                return Gallery(
                    title = title!!,
                    items = items.toImmutableList()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Gallery>(size)
        }
    }
}
