/*
 * Holds a duration as hours, minutes and seconds, converts it to total seconds, and parcels the
 * three ints in field order.
 */
package ru.x5.feature_cook_timer.domain

import android.os.Parcel
import android.os.Parcelable

data class WeldaToTime(
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
) : Parcelable {
    /**
     * Nothing is checked or normalized. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723,
     * and 90 minutes simply adds 5400. Hours above 596523 exceed the Int range.
     */
    fun toSeconds(): Int = hours * 3600 + minutes * 60 + seconds

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hours)
        dest.writeInt(minutes)
        dest.writeInt(seconds)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WeldaToTime> = object : Parcelable.Creator<WeldaToTime> {
            override fun createFromParcel(parcel: Parcel) = WeldaToTime(
                hours = parcel.readInt(),
                minutes = parcel.readInt(),
                seconds = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<WeldaToTime>(size)
        }
    }
}
