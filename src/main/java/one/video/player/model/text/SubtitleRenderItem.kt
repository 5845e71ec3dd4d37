/*
 * Parcelable holder of one subtitle text string. It is written and read back as that single
 * string.
 */
package one.video.player.model.text

import android.os.Parcel
import android.os.Parcelable

open class SubtitleRenderItem(val text: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubtitleRenderItem> {
            override fun createFromParcel(parcel: Parcel): SubtitleRenderItem {
                // The !! throws if the string read is null. Strings written by writeToParcel here
                // are never null.
                return SubtitleRenderItem(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SubtitleRenderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
