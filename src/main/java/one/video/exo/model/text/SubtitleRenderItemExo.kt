/*
 * Subtitle item backed by a media3 Cue, whose text becomes the parent's text; a cue with null text
 * yields "null". Parceling writes the whole Cue as a Bundle in place of the parent's string, and
 * CREATOR rebuilds it.
 */
package one.video.exo.model.text

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.text.Cue
import one.video.player.model.text.SubtitleRenderItem

class SubtitleRenderItemExo(val cue: Cue) : SubtitleRenderItem(cue.text.toString()) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // super is not called, so the parcel holds only this bundle, which matches what CREATOR
        // reads.
        val bundle = cue.toBundle()
        parcel.writeBundle(bundle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubtitleRenderItemExo> {
            override fun createFromParcel(parcel: Parcel): SubtitleRenderItemExo {
                // A missing bundle falls back to Bundle.EMPTY instead of failing.
                val cue: Cue = Cue.fromBundle(parcel.readBundle(Cue::class.java.classLoader) ?: Bundle.EMPTY)
                return SubtitleRenderItemExo(cue)
            }

            override fun newArray(size: Int): Array<SubtitleRenderItemExo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
