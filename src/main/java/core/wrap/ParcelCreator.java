/*
 * Serves as one Parcelable creator for many saved-state types, with kind choosing the type. Both
 * createFromParcel overloads and newArray switch on the same kind values, so each kind yields one
 * object type and its matching array type. The overload without a loader passes null where the
 * other passes its ClassLoader. Kinds 0 and 12 read value lists through the helpers at the end,
 * and any unlisted kind falls through to SheetSavedState.
 */
package core.wrap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.x1_2;

import app.animation.AnimationSavedState;
import app.immutable.list.ListLeaf;
import app.immutable.list.PersistentVectorBuilder;
import app.list.ListSavedState;
import app.panel.PanelSavedState;
import app.savedstate.EmptySavedState;
import app.sheet.SheetSavedState;
import app.slider.SliderSavedState;
import app.tabs.TabsSavedState;
import app.widget.WidgetSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;
    public ParcelCreator(int type) { this.kind = type; }

    @Override public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: return readList(in, null);
            case 1: return new androidx.coordinatorlayout.widget.g_2(in, null);
            case 2: return new androidx.fragment.app.h0_2(in, null);
            case 3: return new x1_2(in, null);
            case 4: return new androidx.viewpager.widget.j_2(in, null);
            case 5: return new AnimationSavedState(in, null);
            // Kind 6 expects the parcel to hold a null parcelable and answers with the shared
            // EmptySavedState. Any non-null value there raises IllegalStateException.
            case 6: Parcelable s = in.readParcelable(null); if (s != null) throw new IllegalStateException("superState must be null"); return EmptySavedState.INSTANCE;
            case 7: return new PanelSavedState(in, null);
            case 8: return new ListSavedState(in, null);
            // After the base state, kind 9 reads two ints and then a parcelable, in that order, so
            // the writing side must emit them in exactly that sequence.
            case 9: { SliderSavedState d = new SliderSavedState(in, null); d.primaryValue = in.readInt(); d.secondaryValue = in.readInt(); d.nestedState = in.readParcelable(null); return d; }
            case 10: return new TabsSavedState(in, null);
            case 11: return new WidgetSavedState(in, null);
            case 12: return readArrayList(in, null);
            default: return new SheetSavedState(in, null);
        }
    }

    @Override public Object createFromParcel(Parcel in, ClassLoader cl) {
        switch (kind) {
            case 0: return readList(in, cl);
            case 1: return new androidx.coordinatorlayout.widget.g_2(in, cl);
            case 2: return new androidx.fragment.app.h0_2(in, cl);
            case 3: return new x1_2(in, cl);
            case 4: return new androidx.viewpager.widget.j_2(in, cl);
            case 5: return new AnimationSavedState(in, cl);
            case 6: Parcelable s = in.readParcelable(cl); if (s != null) throw new IllegalStateException("superState must be null"); return EmptySavedState.INSTANCE;
            case 7: return new PanelSavedState(in, cl);
            case 8: return new ListSavedState(in, cl);
            case 9: { SliderSavedState d = new SliderSavedState(in, cl); d.primaryValue = in.readInt(); d.secondaryValue = in.readInt(); d.nestedState = in.readParcelable(cl); return d; }
            case 10: return new TabsSavedState(in, cl);
            case 11: return new WidgetSavedState(in, cl);
            case 12: return readArrayList(in, cl);
            default: return new SheetSavedState(in, cl);
        }
    }

    @Override public Object[] newArray(int size) {
        switch (kind) {
            case 0: return new Composer[size];
            case 1: return new androidx.coordinatorlayout.widget.g_2[size];
            case 2: return new androidx.fragment.app.h0_2[size];
            case 3: return new x1_2[size];
            case 4: return new androidx.viewpager.widget.j_2[size];
            case 5: return new AnimationSavedState[size];
            case 6: return new EmptySavedState[size];
            case 7: return new PanelSavedState[size];
            case 8: return new ListSavedState[size];
            case 9: return new SliderSavedState[size];
            case 10: return new TabsSavedState[size];
            case 11: return new WidgetSavedState[size];
            case 12: return new ValueList[size];
            default: return new SheetSavedState[size];
        }
    }

    public static Composer readList(Parcel in, ClassLoader loader) {
        // With no loader given, values are read with this class's own loader.
        ClassLoader effLoader = loader != null ? loader : ParcelCreator.class.getClassLoader();
        int n = in.readInt();
        // A count of 0 yields an empty Composer without touching the builder. Any other count goes
        // through the builder, and a negative count adds nothing because the loop never runs. For
        // n = 2, two values are read in order and sit at indices 0 and 1 of the built vector.
        if (n == 0) return new Composer();
        PersistentVectorBuilder b = ListLeaf.EMPTY.builder();
        for (int i = 0; i < n; i++) {
            Object item = in.readValue(effLoader);
            b.add(item);
        }
        return new Composer(b.build());
    }

    public static ValueList readArrayList(Parcel in, ClassLoader loader) {
        ValueList list = new ValueList();
        ClassLoader effLoader = loader != null ? loader : ValueList.class.getClassLoader();
        int n = in.readInt();
        // There is no special case for 0 here: the loop runs n times, or not at all when n is 0 or
        // less.
        for (int i = 0; i < n; i++) list.add(in.readValue(effLoader));
        return list;
    }
}
