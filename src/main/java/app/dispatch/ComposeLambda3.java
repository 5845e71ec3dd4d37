/*
 * Lets one class stand in for many three-argument Compose lambdas that hold two captured objects
 * and a boolean flag. Constructors either take caseIndex or fix it at 4, 5 or 7. invoke casts the
 * captured values for that case and either forwards them with p1, the Composer in p2 and the flags
 * in p3 to a static composable, or does the work inline. Case 1 checks changes itself before
 * composing, and case 6 builds and returns a Modifier from remembered objects instead of Unit.
 */
package app.dispatch;

import app.pixels.g2_2;
import app.pixels.p2_2;
import app.pixels.r1_2;

import app.ui.core.k2_2;
import app.ui.core.y1_2;

import androidx.compose.runtime.MutableState;
import app.core.p1_2;

import app.layout2.i1_2;

import ui.inspection.h1_2;

/**
 * Three-argument composable lambda; {@link #caseIndex} selects which body runs.
 */
public final class ComposeLambda3 implements kotlin.jvm.functions.Function3 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Passed through to every branch; in case 1 it pins the fraction at 1.0, and in case 6 it
     * helps decide whether the modifier is enabled.
     */
    public final boolean flag;

    /**
     * Fixes caseIndex 5, whose branch reads first as androidx.compose.ui.graphics.painter.Painter and second as String.
     */
    public ComposeLambda3(androidx.compose.ui.graphics.painter.Painter first, String second, boolean flag) {
        caseIndex = 5;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes caseIndex 4, whose branch reads second as j70.a_2 and first as kotlin.jvm.functions.Function1, matching these
     * parameter types.
     */
    public ComposeLambda3(j70.a_2 second, kotlin.jvm.functions.Function1 first, boolean flag) {
        caseIndex = 4;
        this.second = second;
        this.first = first;
        this.flag = flag;
    }

    /**
     * This constructor and the one taking flag first write the same slots and differ only in
     * parameter order.
     */
    public ComposeLambda3(Object first, boolean flag, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes caseIndex 7, which has no branch of its own, so invoke runs the default, which reads
     * second as s30.a_2 and first as Function1.
     */
    public ComposeLambda3(s30.a_2 second, boolean flag, kotlin.jvm.functions.Function1 first) {
        caseIndex = 7;
        this.second = second;
        this.flag = flag;
        this.first = first;
    }

    public ComposeLambda3(boolean flag, Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (caseIndex) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) first;
                MutableState state = (MutableState) second;
                k0.k_2 itemScope = (k0.k_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return ScreenComposables.cameraItemEntry(callback, flag, state, itemScope, composer, changed);
            }
            case 1: {
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) first;
                kotlin.jvm.functions.Function2 wrapContent = (kotlin.jvm.functions.Function2) second;
                float fraction = (Float) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                // When the caller did not record whether the fraction changed (bits masked by 6
                // are zero), the composer compares it with its stored value: 4 means changed, 2
                // means same. For example, a changed value of 0 with a new fraction becomes 4.
                if ((changed & 6) == 0) {
                    changed |= ((androidx.compose.runtime.ComposerImpl) composer).d(fraction) ? 4 : 2;
                }
                // Skipping is allowed only when changed & 0x13 equals 18: 18 & 19 = 18 may skip,
                // while 4 & 19 = 0 always composes.
                boolean shouldCompose = (changed & 0x13) != 18;
                int forceFlag = changed & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if ((shouldCompose || !composerImpl.getSkipping())) {
                    // With flag set the fraction is pinned at 1.0 whatever p1 holds; otherwise the
                    // incoming fraction is passed on.
                    c1.s0_2.d(content, wrapContent, flag ? 1.0F : fraction, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                String title = (String) first;
                String subtitle = (String) second;
                k2_2 scope = (k2_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return cf0.e_2.b(flag, title, subtitle, scope, composer, changed);
            }
            case 3: {
                k40.e_2 item = (k40.e_2) first;
                k40.f_2 callbacks = (k40.f_2) second;
                h0.d0_2 scope = (h0.d0_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return k40.b_2.c(item, flag, callbacks, scope, composer, changed);
            }
            case 4: {
                j70.a_2 model = (j70.a_2) second;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) first;
                y1_2 padding = (y1_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return k70.h_2.i(model, callback, flag, padding, composer, changed);
            }
            case 5: {
                androidx.compose.ui.graphics.painter.Painter model = (androidx.compose.ui.graphics.painter.Painter) first;
                String text = (String) second;
                h0.w_2 scope = (h0.w_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return o00.h_2.a(model, text, flag, scope, composer, changed);
            }
            // Returns a Modifier, not Unit; all work happens inside a replace group that must
            // close before the return.
            case 6: {
                i1_2 bottomSheetState = (i1_2) first;
                p1_2 orientation = bottomSheetState.f;
                f0.i_2 appearSpec = (f0.i_2) second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                ((Integer) p3).getClass();
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                composerImpl.startReplaceGroup(-2137546592);
                // The layout direction is read from a composition local and compared with Rtl.
                boolean isRtl = composerImpl.consume(h1_2.n) == w3.m.Rtl;
                // Reverse is true for a Vertical orientation or for any non-RTL layout, so only
                // Horizontal under RTL gives false.
                boolean reverseDirection = (r1_2) orientation.getValue() == r1_2.Vertical || !isRtl;
                // The delta callback is rebuilt when bottomSheetState changes and otherwise reused
                // from the slot.
                boolean sheetChanged = composerImpl.changed(bottomSheetState);
                Object onDelta = composerImpl.rememberedValue();
                j1.g_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (sheetChanged || onDelta == empty) {
                    onDelta = new l90.b_2(19, bottomSheetState);
                    composerImpl.updateRememberedValue(onDelta);
                }
                // The consumer remembered below receives this state object rather than the
                // callback itself.
                MutableState onDeltaState = j1.j_2.F((kotlin.jvm.functions.Function1) onDelta, composerImpl);
                Object remembered = composerImpl.rememberedValue();
                // Created only on the first composition and never rebuilt, even when the sheet
                // changes.
                if (remembered == empty) {
                    b00.c_2 deltaConsumer = new b00.c_2(onDeltaState, 2);
                    d0.m created = new d0.m(deltaConsumer);
                    composerImpl.updateRememberedValue(created);
                    remembered = created;
                }
                p2_2 appearingAmount = (p2_2) remembered;
                // A plain | runs both changed calls on every pass; each call consumes a composer
                // slot, so short-circuiting would shift later slot reads.
                boolean inputsChanged = composerImpl.changed(appearingAmount) | composerImpl.changed(bottomSheetState);
                Object flingBehavior = composerImpl.rememberedValue();
                if (inputsChanged || flingBehavior == empty) {
                    flingBehavior = new q0.g1_2(appearingAmount, bottomSheetState);
                    composerImpl.updateRememberedValue(flingBehavior);
                }
                androidx.compose.ui.Modifier result = g2_2.b((q0.g1_2) flingBehavior, (r1_2) orientation.getValue(),
                        flag && bottomSheetState.b.g() != 0.0F, reverseDirection, appearSpec);
                composerImpl.endReplaceGroup();
                return result;
            }
            // Reached by case 7 and any other index without a branch; second must be an s30.a_2
            // and first a Function1.
            default: {
                s30.a_2 model = (s30.a_2) second;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) first;
                h0.d0_2 scope = (h0.d0_2) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = (Integer) p3;
                return u30.c_2.b(model, flag, callback, scope, composer, changed);
            }
        }
    }
}
