/*
 * Stores eleven values for a later composable call and runs it when invoked with a Composer and an
 * int. Two constructors fix the kind: the first captures the app content's lifecycle, store,
 * context, snackbar delegate, two flags, preferences, scroll state, activity state, callback and
 * job, and the second captures a surface row's modifiers, view model ref, border, shape, padding,
 * mutable value and child function. The untyped slots are shared by both, so each slot means
 * something different per kind.
 */
package app.content;

import android.content.Context;

import app.ui.ScrollStateHolder;

import androidx.lifecycle.StoreCartViewModelRef;

import app.combinators.Modifier2;

import app.core.Composer;

import app.core.MutableValue;

import app.coroutines.Job;

import app.di13.ActivityState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import app.graphics.ContentModifier;

import app.shapes.Shape;

import app.snackbar.GlobalSnackbarDelegate;

import app.ui.button2.SurfaceKt;

import app.ui.core.PaddingValues;

import app.ui.interaction.BorderStroke;

import preferences.storage.PrefsStore;

import ru.x5.food.mvi.ActivityStore;

public final class SwitchedScreenFunction2 implements Function2 {
    // Selects which target the invocation forwards the captured values to.
    public final int kind;
    /**
     * Slots first through eighth are typed Object so that both kinds fit; invoke casts them back
     * by kind, so each slot must keep exactly what its constructor stored there.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Function0 callback;
    public final Object eighth;

    public SwitchedScreenFunction2(androidx.lifecycle.r_2 lifecycle, ActivityStore activityStore, Context context, GlobalSnackbarDelegate globalSnackbarDelegate, boolean firstFlag, boolean secondFlag, PrefsStore prefsStore, ScrollStateHolder scrollStateHolder, ActivityState activityState, Function0 clickCallback, Job job) {
        this.kind = 0;
        this.first = lifecycle;
        this.second = activityStore;
        this.third = context;
        this.fourth = globalSnackbarDelegate;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fifth = prefsStore;
        this.sixth = scrollStateHolder;
        this.seventh = activityState;
        this.callback = clickCallback;
        this.eighth = job;
    }

    /**
     * Slot order here is not parameter order: firstFlag sits between the view model ref and the
     * border, the border goes to fourth and the shape to fifth.
     */
    public SwitchedScreenFunction2(Modifier2 modifier, ContentModifier contentModifier, StoreCartViewModelRef storeCartViewModelRef, boolean firstFlag, BorderStroke borderStroke, Shape shape, Function0 clickCallback, boolean secondFlag, PaddingValues paddingValues, MutableValue mutableValue, Function2 binaryFunction) {
        this.kind = 1;
        this.first = modifier;
        this.second = contentModifier;
        this.third = storeCartViewModelRef;
        this.firstFlag = firstFlag;
        this.fourth = borderStroke;
        this.fifth = shape;
        this.callback = clickCallback;
        this.secondFlag = secondFlag;
        this.sixth = paddingValues;
        this.seventh = mutableValue;
        this.eighth = binaryFunction;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        // kind is final and only set to 0 or 1 by the constructors, so the default branch always
        // handles kind 1.
        switch (this.kind) {
            case 0:
                return AppContentKt.AppContent((androidx.lifecycle.r_2) this.first, (ActivityStore) this.second, (Context) this.third, (GlobalSnackbarDelegate) this.fourth, this.firstFlag, this.secondFlag, (PrefsStore) this.fifth, (ScrollStateHolder) this.sixth, (ActivityState) this.seventh, this.callback, (Job) this.eighth, (Composer) arg, ((Integer) flags).intValue());
            default:
                return SurfaceKt.SurfaceRow((Modifier2) this.first, (ContentModifier) this.second, (StoreCartViewModelRef) this.third, this.firstFlag, (BorderStroke) this.fourth, (Shape) this.fifth, this.callback, this.secondFlag, (PaddingValues) this.sixth, (MutableValue) this.seventh, (Function2) this.eighth, (Composer) arg, ((Integer) flags).intValue());
        }
    }
}
