/*
 * A product identified by an id and a title that can be shown as a titled item and passed between
 * Android components through a Parcel. Equality and hashing use both fields, and the parcel layout
 * is an Int followed by a String, read back in that same order by ProductCreator.
 */
package ugc.products

import android.os.Parcel
import android.os.Parcelable
import content.requests.TitledItem

class UgcProduct(private val productId: Int, private val productTitle: String) : TitledItem,
    Parcelable {

    override val id: Int
        get() = productId

    override val title: String
        get() = productTitle

    override fun hashCode(): Int {
        // Equal products have the same id and title, so their hashes match; for example, id 2 with
        // a title hash of h gives h + 62, and any Int overflow wraps around.
        return productTitle.hashCode() + productId.hashCode() * 31
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UgcProduct(id=$productId, title=$productTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UgcProduct) return false
        if (productId != other.productId) return false
        if (productTitle != other.productTitle) return false
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // createFromParcel reads the id first and then the title, so this write order must
            // stay the same.
            writeInt(productId)
            writeString(productTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UgcProduct> = ProductCreator()
    }

    class ProductCreator : Parcelable.Creator<UgcProduct> {
        override fun createFromParcel(parcel: Parcel): UgcProduct {
            return UgcProduct(
                productId = parcel.readInt(),
                productTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out UgcProduct?> {
            // Returns an array whose slots are all null, ready for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
