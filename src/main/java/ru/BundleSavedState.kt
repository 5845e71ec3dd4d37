/*
 * Carries a view's saved state through a Parcel. The superclass writes the parent state first and
 * the optional Bundle follows; the Parcel constructor reads them back in that same order.
 */
package ru

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class BundleSavedState : View.BaseSavedState {

    val bundle: Bundle?

    constructor(src: Parcel) : super(src) {
        bundle = src.readBundle(BundleSavedState::class.java.classLoader)
    }

    constructor(superState: Parcelable?, state: Bundle?) : super(superState) {
        bundle = state
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeBundle(bundle)
    }

    companion object {
        @JvmField
        val CREATOR = SavedStateCreator()
    }
}
