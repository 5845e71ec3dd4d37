/*
 * Pairs a long id with a title and parcels them as a long followed by a string, which
 * NationalKitchenCreator reads back in that order.
 */
package ru.x5.feature_ugc_recipe.network

import android.os.Parcel
import android.os.Parcelable

data class NationalKitchen(val id: Long,
                           val title: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NationalKitchenCreator : Parcelable.Creator<NationalKitchen> {
        override fun createFromParcel(parcel: Parcel): NationalKitchen {
            return NationalKitchen(
                parcel.readLong(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<NationalKitchen?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = NationalKitchenCreator()
    }
}
