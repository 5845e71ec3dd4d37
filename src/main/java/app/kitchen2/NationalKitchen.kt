/*
 * Makes a national kitchen (id and title) Parcelable by hand: writeToParcel writes the id then the
 * title, and the Parcel constructor reads them back in that order.
 */
package app.kitchen2

import android.os.Parcel
import android.os.Parcelable

data class NationalKitchen(val id: Long, val title: String) : Parcelable {

    /**
     * A null title read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NationalKitchen> {
            override fun createFromParcel(parcel: Parcel) = NationalKitchen(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NationalKitchen>(size)
        }
    }
}
