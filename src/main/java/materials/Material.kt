package materials

import android.os.Parcel
import android.os.Parcelable

/**
 * The material an embed block points at: its id and content type (e.g. "recipe").
 */
data class Material(val id: Int, val type: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "")

    /** Write order must match the Parcel constructor's read order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Material> {
            override fun createFromParcel(parcel: Parcel) = Material(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Material>(size)
        }
    }
}
