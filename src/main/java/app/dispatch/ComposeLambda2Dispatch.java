/*
 * Lets one class stand in for many two-argument Compose lambdas, each holding two captured
 * objects, a boolean flag and an int level. The constructors only differ in parameter order or in
 * fixing caseIndex; all fill the same four slots. invoke casts first and second for the chosen
 * case and calls a static composable with flag, level, the Composer from p1 and either the
 * incoming changed flags or flags derived from level. Any index without its own branch runs the
 * default.
 */
package app.dispatch;

import app.coroutines2.b1_2;

import app.ui.core.k2_2;

import androidx.compose.runtime.MutableState;

import ru.x5.food.MainActivity;

/**
 * Two-argument composable lambda; {@link #caseIndex} selects which body runs.
 */
public final class ComposeLambda2Dispatch implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Object second;
    public final Object first;
    /**
     * Passed unchanged to every branch as a boolean argument of the called composable.
     */
    public final boolean flag;
    /**
     * Most branches pass it beside the incoming flags; cases 1 and 2 build their changed flags
     * from it instead.
     */
    public final int level;

    /**
     * The three general constructors write the same slots and differ only in argument order; the
     * caller must pair caseIndex with objects that match that branch's casts.
     */
    public ComposeLambda2Dispatch(Object second, Object first, boolean flag, int level, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.level = level;
    }

    public ComposeLambda2Dispatch(Object second, boolean flag, Object first, int level, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.level = level;
    }

    public ComposeLambda2Dispatch(Object first, boolean flag, kotlin.jvm.functions.Function1 second, int level, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.level = level;
    }

    /**
     * Fixes caseIndex 10, which reads first as y30.a_2 and second as kotlin.jvm.functions.Function1.
     */
    public ComposeLambda2Dispatch(y30.a_2 first, kotlin.jvm.functions.Function1 second, boolean flag, int level) {
        caseIndex = 10;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.level = level;
    }

    /**
     * Fixes caseIndex 2, whose branch reads second as t3.j_2 and first as b1_2.
     */
    public ComposeLambda2Dispatch(boolean flag, t3.j_2 second, b1_2 first, int level) {
        caseIndex = 2;
        this.flag = flag;
        this.second = second;
        this.first = first;
        this.level = level;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                MutableState state = (MutableState) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // The incoming flags go through unchanged, next to the captured level.
                return ScreenComposables.cameraItem(callback, flag, state, level, composer, changed);
            }
            case 1: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) second;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(level | 1);
                nr.d_2.c(modifier, onClick, flag, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                t3.j_2 style = (t3.j_2) second;
                b1_2 image = (b1_2) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(level | 1);
                xv.c_2.e(flag, style, image, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                b80.h_2 model = (b80.h_2) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // Here flag comes before the model in the call, unlike the order of the slots.
                return c80.q_2.G(callback, flag, model, level, composer, changed);
            }
            case 4: {
                cg0.f_2 model = (cg0.f_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return gg0.g_2.d(model, flag, callback, level, composer, changed);
            }
            case 5: {
                String title = (String) second;
                String subtitle = (String) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return hf0.e_2.a(title, subtitle, flag, level, composer, changed);
            }
            case 6: {
                l80.c_2 model = (l80.c_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return m80.e_2.e(model, flag, callback, level, composer, changed);
            }
            case 7: {
                // A type nested in m60.c_2; first must hold that exact type.
                m60.c_2.a_2 model = (m60.c_2.a_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return n60.s_2.g(model, flag, callback, level, composer, changed);
            }
            case 8: {
                // second holds the running MainActivity itself, not a Context, for qi0.h_2.d.
                MainActivity activity = (MainActivity) second;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return qi0.h_2.d(activity, flag, onClick, level, composer, changed);
            }
            case 9: {
                t20.f_2 model = (t20.f_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return u20.k_2.g(model, flag, callback, level, composer, changed);
            }
            case 10: {
                y30.a_2 model = (y30.a_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // Unlike cases 4, 6, 7 and 9, the callback comes before flag in this call.
                return u30.b_2.j(model, callback, flag, level, composer, changed);
            }
            // Runs for every index without a branch, including the indexes that no constructor
            // here fixes.
            default: {
                k2_2 scope = (k2_2) first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                return xm0.a_2.o(scope, flag, callback, level, composer, changed);
            }
        }
    }
}
