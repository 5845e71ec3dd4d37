/*
 * Carries one master string across process boundaries as a Parcelable; writing and reading touch
 * only that string.
 */
package com.vk.push.core.masterhost

import android.os.Parcel
import android.os.Parcelable

class MasterHost(val master: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(master)
    }

    companion object CREATOR : Parcelable.Creator<MasterHost> {
        override fun createFromParcel(parcel: Parcel): MasterHost {
            // A null string read back becomes empty, so master is never null.
            return MasterHost(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<MasterHost?> {
            return arrayOfNulls(size)
        }
    }
}
