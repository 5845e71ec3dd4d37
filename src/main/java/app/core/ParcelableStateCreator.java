/*
 * Restores a MutableState2 from a Parcel: the stored value first, then an int policy code mapped
 * to a ComposerKey policy. Both creator entry points share readState, and newArray supplies typed
 * arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.strings.StringConcat;

public final class ParcelableStateCreator implements Parcelable.ClassLoaderCreator {
    public static MutableState2 readState(Parcel parcel, ClassLoader loader) {
        // Without a loader, this class's own class loader is used to read the value.
        Object o = parcel.readValue(loader == null ? ParcelableStateCreator.class.getClassLoader() : loader);
        int policyCode = parcel.readInt();
        ComposerKey policy;
        // Codes 0, 1 and 2 map to never-equal, structural and referential policies. Any other
        // code, e.g. 3, throws an IllegalStateException whose message includes that code.
        switch (policyCode) {
            case 0:
                policy = ComposerKey.NEVER_EQUAL_POLICY;
                break;
            case 1:
                policy = ComposerKey.STRUCTURAL_POLICY;
                break;
            case 2:
                policy = ComposerKey.REFERENTIAL_POLICY;
                break;
            default:
                throw new IllegalStateException(StringConcat.concat("Unsupported MutableState policy ", policyCode, " was restored"));
        }
        return new MutableState2(o, policy);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new MutableState2[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return readState(parcel, loader);
    }
}
