/*
 * Holds a product with its measure and optional count, made Parcelable by hand; the parcel
 * constructor must read fields in the order writeToParcel writes them: product, measure ordinal,
 * then count.
 */
package app.ui.ingredient

import android.os.Parcel
import android.os.Parcelable
import ugc.products.UgcProduct

data class UgcIngredient(
    val product: UgcProduct,
    val measure: IngredientMeasure,
    val measureCount: Float?
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<UgcProduct>(UgcProduct::class.java.classLoader)
            ?: UgcProduct(0, ""),
        IngredientMeasure.entries[parcel.readInt()],
        parcel.readFloat(),
    )
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        parcel.writeInt(measure.ordinal)
        // A null count is written as 0f, so after reading back it is 0f rather than null.
        parcel.writeFloat(measureCount ?: 0f)
    }
    class UgcIngredientCreator : Parcelable.Creator<UgcIngredient> {
        override fun createFromParcel(parcel: Parcel): UgcIngredient = UgcIngredient(parcel)
        override fun newArray(size: Int): Array<UgcIngredient?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = UgcIngredientCreator()
    }
}
