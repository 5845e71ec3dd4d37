/*
 * Parcelable enum of promo result codes, sent through a parcel as the constant's name.
 */
package app.promocode

import android.os.Parcel
import android.os.Parcelable

enum class ResultCode : Parcelable {
    OK,
    USER_LOYALTY_CARD_NOT_FOUND,
    R404,
    R400,
    R422,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps parcels readable if the constants are
        // reordered. A name with no matching constant makes valueOf throw
        // IllegalArgumentException, and a null string fails at !!.
        dest.writeString(name)
    }

    class ResultCodeCreator() : Parcelable.Creator<ResultCode> {
        override fun createFromParcel(parcel: Parcel): ResultCode {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResultCode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ResultCodeCreator()
    }
}
