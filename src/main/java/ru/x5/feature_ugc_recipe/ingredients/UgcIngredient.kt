/*
 * Describes an ingredient as a product, a measure unit and an optional count. It parcels them as
 * the product, the unit's ordinal and a float, and IngredientCreator reads them back in that
 * order.
 */
package ru.x5.feature_ugc_recipe.ingredients

import android.os.Parcel
import android.os.Parcelable

import ru.x5.feature_ugc_recipe.ingredients.products.UgcProduct

import measure.MeasureUnit

data class UgcIngredient(
    val product: UgcProduct,
    val measure: MeasureUnit,
    val measureCount: Float?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        // Only the ordinal is stored, and the reader indexes MeasureUnit.values() with it, so
        // reordering that enum changes which unit a stored number maps to.
        parcel.writeInt(measure.ordinal)
        // A missing count is written as 0
        parcel.writeFloat(measureCount ?: 0f)
    }

    class IngredientCreator : Parcelable.Creator<UgcIngredient> {
        override fun createFromParcel(source: Parcel): UgcIngredient {
            // If the product reads back as null, it is replaced by one with id 0 and an empty
            // title, so reading does not fail.
            val product = source.readParcelable<UgcProduct>(UgcProduct::class.java.classLoader)
                ?: UgcProduct(0, "")
            val measure = MeasureUnit.values()[source.readInt()]
            val measureCount = source.readFloat()
            return UgcIngredient(product, measure, measureCount)
        }

        override fun newArray(size: Int): Array<UgcIngredient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = IngredientCreator()
    }
}
