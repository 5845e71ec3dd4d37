/*
 * Holds rating state as an immutable value: loading and error flags, the user's rate, a count, a
 * total rating, and dialog and update flags. It can be written to an Android Parcel and rebuilt
 * from one.
 */
package ru.fendatra.rating_material.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
data class Rating(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val userRate: Int = 0,
    val count: Int = 0,
    val totalRating: Double = 0.0,
    val showErrorDialog: Boolean = false,
    val ratingUpdated: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the creator reads any nonzero int back as true. All
        // seven values must be read in exactly this write order.
        dest.writeInt(if (isLoading) 1 else 0)
        dest.writeInt(if (isError) 1 else 0)
        dest.writeInt(userRate)
        dest.writeInt(count)
        dest.writeDouble(totalRating)
        dest.writeInt(if (showErrorDialog) 1 else 0)
        dest.writeInt(if (ratingUpdated) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            // The arguments are positional, so their order mirrors writeToParcel. Swapping two
            // reads would shift values without any error, for example putting count into userRate.
            override fun createFromParcel(parcel: Parcel) = Rating(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<Rating>(size)
        }
    }
}
