package ru.x5.feature_cook_timer.domain

import android.os.Parcel
import android.os.Parcelable

data class WeldaToTime(
    val hour: Int,
    val minute: Int,
    val second: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes hour, minute and second in that order with no range check. Values read back
     * unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(second)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WeldaToTime> = object : Parcelable.Creator<WeldaToTime> {
            // Named arguments still run in written order, so the reads follow hour, minute,
            // second.
            override fun createFromParcel(parcel: Parcel) = WeldaToTime(
                hour = parcel.readInt(),
                minute = parcel.readInt(),
                second = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<WeldaToTime>(size)
        }
    }
}
