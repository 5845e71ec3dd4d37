/*
 * Stands in for four three-argument Compose lambdas that each hold six captured values. Every
 * constructor fixes caseIndex at 0, 1, 2 or 3 and stores its arguments into slots that do not
 * follow parameter order. invoke casts the slots back for that case and passes them, with p1 as
 * padding or scope, p2 as the Composer and p3 as the flags, to one static composable.
 */
package app.dispatch;

import android.content.Context;

import app.analytics2.u1_2;
import app.analytics2.y0_2;

import app.ui.core.k2_2;
import app.ui.core.y1_2;

import app.core.d3_2;
import androidx.compose.runtime.MutableState;

/**
 * Three-argument composable lambda with six captured values; {@link #caseIndex} selects which body runs.
 */
public final class ComposeLambda3Dispatch implements kotlin.jvm.functions.Function3 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Fixes caseIndex 0; the slots are written in parameter order.
     */
    public ComposeLambda3Dispatch(Context first, gd.g_2 second, MutableState third, kotlin.jvm.functions.Function1 fourth, MutableState fifth, String sixth) {
        caseIndex = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Fixes caseIndex 1; here the Context goes to first and the settings state to fifth, which
     * case 1 passes on in this same parameter order.
     */
    public ComposeLambda3Dispatch(cd0.a_2 second, ru.x5.feature_settings.mvi.SettingsState fifth, MutableState third,
            y0_2 fourth, Context first, e.l sixth) {
        caseIndex = 1;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.sixth = sixth;
    }

    /**
     * Fixes caseIndex 3, which the default branch serves.
     */
    public ComposeLambda3Dispatch(MutableState third, kotlin.jvm.functions.Function0 second, tm0.j_2 fifth, d3_2 fourth, Context first, u1_2 sixth) {
        caseIndex = 3;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.sixth = sixth;
    }

    /**
     * Fixes caseIndex 2; the String given first is stored in sixth and passed first to qi0.k_2.b.
     */
    public ComposeLambda3Dispatch(String sixth, String first, String second, kotlin.jvm.functions.Function0 third, String fifth,
            kotlin.jvm.functions.Function0 fourth) {
        caseIndex = 2;
        this.sixth = sixth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (caseIndex) {
            case 0:
                return ScreenComposables.albumsColumnContent((Context) first, (gd.g_2) second, (MutableState) third,
                        (kotlin.jvm.functions.Function1) fourth, (MutableState) fifth, (String) sixth, (y1_2) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
            case 1:
                return bd0.b_2.h((cd0.a_2) second, (ru.x5.feature_settings.mvi.SettingsState) fifth, (MutableState) third,
                        (y0_2) fourth, (Context) first, (e.l) sixth, (y1_2) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
            case 2:
                return qi0.k_2.b((String) sixth, (String) first, (String) second, (kotlin.jvm.functions.Function0) third, (String) fifth,
                        (kotlin.jvm.functions.Function0) fourth, (h0.d0_2) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
            // Each constructor fixes caseIndex at 0 to 3, so only case 3 reaches this branch.
            default:
                return um0.n_2.g((MutableState) third, (kotlin.jvm.functions.Function0) second, (tm0.j_2) fifth, (d3_2) fourth, (Context) first,
                        (u1_2) sixth, (k2_2) p1, (androidx.compose.runtime.Composer) p2, (Integer) p3);
        }
    }
}
