/*
 * View saved state that carries an extra Bundle next to the superclass state. writeToParcel writes
 * the super state then the bundle, and the Parcel constructor reads them back in that same order,
 * which must stay in step. CREATOR lets the Parcelable framework rebuild it.
 */
package one.video.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedStateBundle : View.BaseSavedState {
    val bundle: Bundle?

    constructor(superState: Parcelable?, bundle: Bundle?) : super(superState) {
        this.bundle = bundle
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeBundle(bundle)
    }

    constructor(source: Parcel) : super(source) {
        // Uses this class's loader so app-defined classes inside the bundle can be unparcelled.
        bundle = source.readBundle(SavedStateBundle::class.java.classLoader)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedStateBundle> {
            override fun createFromParcel(source: Parcel): SavedStateBundle {
                return SavedStateBundle(source)
            }

            override fun newArray(size: Int): Array<SavedStateBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
