/*
 * Media metadata entry holding one string. It is parceled as that string alone and rebuilt from it
 * by CREATOR.
 */
package one.video.exo.datasource.dash.parser

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.Metadata

class VKServerQuality(val value: String): Metadata.Entry {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR: Parcelable.Creator<VKServerQuality> {
        override fun createFromParcel(parcel: Parcel): VKServerQuality {
            // A null string read from the parcel becomes an empty value.
            val value = parcel.readString() ?: ""
            return VKServerQuality(value)
        }

        override fun newArray(size: Int): Array<VKServerQuality?> {
            return arrayOfNulls(size)
        }
    }
}
