/*
 * Holds an int id and a title, exposed through TitledItem. It parcels them as an int followed by a
 * string, which ProductCreator reads back in the same order.
 */
package ru.x5.feature_ugc_recipe.ingredients.products

import items.TitledItem

import android.os.Parcel
import android.os.Parcelable

data class UgcProduct(override val id: Int, override val title: String) : TitledItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }

    class ProductCreator : Parcelable.Creator<UgcProduct> {
        override fun createFromParcel(parcel: Parcel): UgcProduct {
            // The title is asserted non-null, so a parcel holding a null string in that slot
            // throws.
            return UgcProduct(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UgcProduct?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UgcProduct> = ProductCreator()
    }
}
