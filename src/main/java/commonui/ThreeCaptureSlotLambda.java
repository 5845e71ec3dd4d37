package commonui;

import app.ui.core.k2_2;

/**
 * Four-argument content lambdas with three captured values; {@code variant} picks which one runs.
 */
public final class ThreeCaptureSlotLambda implements mp.h_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreeCaptureSlotLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object e(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        // Any variant other than 0 and 1 runs the tab case. Variant 1 takes String, Integer,
        // String, Integer arguments with no composer, so it must be invoked with that shape.
        switch (variant) {
            case 0:
                return ImageViews.imageItem((yp.c_2) first, (e9.j_2) second, (String) third, (k0.k_2) firstArg,
                        (Integer) secondArg, (j1.p_2) thirdArg, (Integer) fourthArg);
            case 1:
                return fieldui.FieldViews.field((mp.f_2) first, (bz.u_2) second, (String) third, (String) firstArg,
                        (Integer) secondArg, (String) thirdArg, (Integer) fourthArg);
            default:
                return tabui.TabViews.tab((yp.e_2) first, (tabmodel.TabModel) second, (mp.d_2) third, (k2_2) firstArg,
                        (Integer) secondArg, (j1.p_2) thirdArg, (Integer) fourthArg);
        }
    }
}
