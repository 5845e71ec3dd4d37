/*
 * Adapts three captured values and four call arguments into a call to one of three targets chosen
 * by variant, and any variant other than 0 and 1 reaches the tab branch. The captures fill the
 * first three target parameters and the call arguments the rest, in order.
 */
package commonui;

import app.ui.core.k2_2;

/**
 * Four-argument content lambdas with three captured values; {@code variant} picks which one runs.
 */
public final class ThreeCaptureSlotLambda implements kotlin.jvm.functions.Function4 {
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * The third capture is a String in cases 0 and 1 and a Function1 in the tab branch.
     */
    public final Object third;

    public ThreeCaptureSlotLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        switch (variant) {
            case 0:
                return ImageViews.imageItem((kotlinx.collections.immutable.ImmutableList) first, (e9.j_2) second, (String) third, (k0.k_2) firstArg,
                        (Integer) secondArg, (androidx.compose.runtime.Composer) thirdArg, (Integer) fourthArg);
            case 1:
                // This branch expects String, Integer, String, Integer as its arguments, with no
                // Composer, so a caller passing a Composer third fails the String cast.
                return fieldui.FieldViews.field((kotlin.jvm.functions.Function2) first, (bz.u_2) second, (String) third, (String) firstArg,
                        (Integer) secondArg, (String) thirdArg, (Integer) fourthArg);
            default:
                return tabui.TabViews.tab((yp.e_2) first, (tabmodel.TabModel) second, (kotlin.jvm.functions.Function1) third, (k2_2) firstArg,
                        (Integer) secondArg, (androidx.compose.runtime.Composer) thirdArg, (Integer) fourthArg);
        }
    }
}
