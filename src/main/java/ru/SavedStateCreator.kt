/*
 * Rebuilds BundleSavedState through its Parcel constructor and makes null-filled arrays for the
 * Parcelable machinery.
 */
package ru

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<BundleSavedState> {
    override fun createFromParcel(inp: Parcel): BundleSavedState {
        return BundleSavedState(inp)
    }

    override fun newArray(size: Int): Array<BundleSavedState?> {
        return kotlin.arrayOfNulls(size)
    }
}
