/*
 * Holds a title, a placeholder and an optional value, and parcels them as three strings that
 * PromoDetailsCreator reads back in the same order.
 */
package ru.x5.feature_ugc_recipe.promocode_form

import android.os.Parcel
import android.os.Parcelable

data class PromoDetails(
    val title: String,
    val placeholder: String,
    val value: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(placeholder)
        dest.writeString(value)
    }

    class PromoDetailsCreator : Parcelable.Creator<PromoDetails> {
        override fun createFromParcel(parcel: Parcel): PromoDetails {
            // title and placeholder are asserted non-null, so a null in either of the first two
            // slots throws, while value may stay null.
            return PromoDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<PromoDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoDetails> = PromoDetailsCreator()
    }
}
