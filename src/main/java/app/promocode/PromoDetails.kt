/*
 * Parcelable holder for a promo title, a placeholder and an optional value, written and read by
 * hand in the same field order.
 */
package app.promocode

import android.os.Parcel
import android.os.Parcelable

data class PromoDetails(
    val title: String,
    val placeholder: String,
    val value: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel. Title and placeholder are read back with !!, so
     * a null in either throws NullPointerException on read; value may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(placeholder)
        dest.writeString(value)
    }

    class PromoDetailsCreator() : Parcelable.Creator<PromoDetails> {
        override fun createFromParcel(parcel: Parcel): PromoDetails =
            PromoDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<PromoDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PromoDetailsCreator()
    }
}
