/*
 * Describes what to do once sign-in finishes, as Parcelable values. Classes with data write their
 * fields by hand and read them back in a CREATOR companion. The three singleton objects each write
 * one placeholder int, and their CREATOR reads it back and returns the same object. Nullable ints
 * are written as a presence flag followed by the value.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import analytics.ClickLocation
import app.screens.AnalyticsLocation

/**
 * Each subtype hand-writes its parcel fields, and its CREATOR must read them back in exactly the
 * same order and types.
 */
sealed class PostAuthAction : Parcelable {

    companion object {
        /**
         * Returned by every describeContents: none of these actions carries a file descriptor.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds where the sign-in was started from and for which analytics location; materialId is
     * optional.
     */
    class OpenLocation(
        val location: ClickLocation,
        val analyticsLocation: AnalyticsLocation,
        val materialId: Int? = null,
    ) : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        /**
         * Layout: type name, location name, then a presence flag (0 = null, 1 = present) followed
         * by the id only when present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Enums are stored by name, not ordinal, so reordering constants keeps earlier parcels
            // readable.
            dest.writeString(location.name)
            dest.writeString(analyticsLocation.name)
            // The local copy lets the nullable property smart-cast to Int inside the else branch.
            val materialId = materialId
            if (materialId == null) {
                // Example: materialId 42 writes 1 then 42, while null writes only 0.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(materialId)
            }
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when it restores the parcel.
         */
        companion object CREATOR : Parcelable.Creator<OpenLocation> {
            /**
             * Kotlin evaluates arguments left to right, which matches the write order: location,
             * analytics location, flag, then the id only when the flag is non-zero. A null string
             * hits !! and throws.
             */
            override fun createFromParcel(parcel: Parcel): OpenLocation {
                // valueOf throws if a stored enum name no longer exists, so renaming constants
                // breaks restoring parcels written earlier.
                return OpenLocation(
                    ClickLocation.valueOf(parcel.readString()!!),
                    AnalyticsLocation.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OpenLocation?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes only its id, as one int, and the CREATOR reads that int back.
     */
    class IdAction(val itemId: Int) : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(itemId)
        }

        companion object CREATOR : Parcelable.Creator<IdAction> {
            override fun createFromParcel(parcel: Parcel): IdAction {
                return IdAction(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IdAction?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same single-int layout as IdAction, with the index as the only field.
     */
    class IndexAction(val index: Int) : PostAuthAction() {

        override fun describeContents(): Int = DEFAULT_VALUE

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)
        }

        companion object CREATOR : Parcelable.Creator<IndexAction> {
            override fun createFromParcel(parcel: Parcel): IndexAction {
                return IndexAction(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IndexAction?> = arrayOfNulls(size)
        }
    }

    /**
     * As a data class, it compares by its four fields, unlike the plain classes above.
     */
    data class FollowToUserProfile(
        val authorId: Int,
        val isFollow: Boolean,
        val materialId: Int?,
        val materialType: String?,
    ) : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        /**
         * Layout: authorId, isFollow as 0/1, presence flag plus materialId, then materialType,
         * which writeString accepts as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Example: authorId 7, following, no material, null type writes 7, 1, 0, then a null
            // string.
            dest.writeInt(authorId)
            dest.writeInt(if (isFollow) 1 else 0)
            // materialId is a stable val here, so it smart-casts without the local copy
            // OpenLocation uses.
            if (materialId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(materialId)
            }
            dest.writeString(materialType)
        }

        companion object CREATOR : Parcelable.Creator<FollowToUserProfile> {
            /**
             * Any non-zero int reads back as isFollow true. readString returns null where a null
             * string was written.
             */
            override fun createFromParcel(parcel: Parcel): FollowToUserProfile {
                return FollowToUserProfile(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FollowToUserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A data object has exactly one instance, so the reader returns that instance instead of
     * constructing one.
     */
    data object LoadMySubscriptions : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        /**
         * Writes one placeholder int so the parcel is not empty, and the reader below consumes it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoadMySubscriptions> = object : Parcelable.Creator<LoadMySubscriptions> {
            override fun createFromParcel(parcel: Parcel): LoadMySubscriptions {
                // Consumes the placeholder so reads stay aligned, then returns the single shared
                // instance.
                parcel.readInt()
                return LoadMySubscriptions
            }

            override fun newArray(size: Int): Array<LoadMySubscriptions?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same one-placeholder layout as LoadMySubscriptions.
     */
    data object RemoveUserRate : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RemoveUserRate> = object : Parcelable.Creator<RemoveUserRate> {
            override fun createFromParcel(parcel: Parcel): RemoveUserRate {
                // Must stay paired with the writeInt(1) above. Without it, every later read from a
                // shared parcel would be shifted by one int.
                parcel.readInt()
                return RemoveUserRate
            }

            override fun newArray(size: Int): Array<RemoveUserRate?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same placeholder layout as the other singleton actions.
     */
    data object AddProductsToShoppingList : PostAuthAction() {
        override fun describeContents(): Int = DEFAULT_VALUE

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AddProductsToShoppingList> = object : Parcelable.Creator<AddProductsToShoppingList> {
            override fun createFromParcel(parcel: Parcel): AddProductsToShoppingList {
                // Reads the placeholder before returning the instance, keeping the parcel position
                // in step with the writer.
                parcel.readInt()
                return AddProductsToShoppingList
            }

            override fun newArray(size: Int): Array<AddProductsToShoppingList?> = arrayOfNulls(size)
        }
    }

}
