/*
 * View saved state that wraps the superclass state together with an optional Bundle.
 */
package one.video.view.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class SavedStateBundle : View.BaseSavedState {
    val bundle: Bundle?

    constructor(parcel: Parcel) : super(parcel) {
        // Reads in the same order writeToParcel writes: super state first, then the bundle. This
        // class's loader is used to unmarshal the bundle.
        bundle = parcel.readBundle(SavedStateBundle::class.java.classLoader)
    }

    constructor(state: Parcelable?, bundle: Bundle?) : super(state) {
        this.bundle = bundle
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeBundle(bundle)
    }

    companion object CREATOR : Parcelable.Creator<SavedStateBundle> {
        override fun createFromParcel(parcel: Parcel): SavedStateBundle {
            return SavedStateBundle(parcel)
        }

        override fun newArray(size: Int): Array<SavedStateBundle?> {
            return arrayOfNulls(size)
        }
    }
}
