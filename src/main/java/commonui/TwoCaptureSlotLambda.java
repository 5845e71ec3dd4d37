/*
 * Adapts two captured values and four call arguments into a call to one of five targets chosen by
 * variant, and any variant outside 0 to 3 reaches the input branch. The captures fill the first
 * two target parameters and the four arguments follow in order. Each result is returned as the
 * target gives it.
 */
package commonui;

/**
 * Four-argument content lambdas with two captured values; {@code variant} picks which one runs.
 */
public final class TwoCaptureSlotLambda implements kotlin.jvm.functions.Function4 {
    public final int variant;
    public final Object first;
    public final Object second;

    public TwoCaptureSlotLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        switch (variant) {
            case 0:
                // In cases 0 to 2 the third argument is a Composer and the fourth an Integer. The
                // first argument's type varies: m0.u_2, k0.k_2 or LazyItemScope.
                return CommonViews.slotContent((kotlin.jvm.functions.Function2) first, (kotlin.jvm.functions.Function2) second, (m0.u_2) firstArg, (Integer) secondArg,
                        (androidx.compose.runtime.Composer) thirdArg, (Integer) fourthArg);
            case 1:
                return CommonViews.listItem((kotlinx.collections.immutable.ImmutableList) first, (kotlin.jvm.functions.Function1) second, (k0.k_2) firstArg, (Integer) secondArg,
                        (androidx.compose.runtime.Composer) thirdArg, (Integer) fourthArg);
            case 2:
                return overlayui.OverlayContentViews.overlayContent((overlaymodel.OverlayState) first,
                        (overlayui.OverlayCallbacks) second, (androidx.compose.foundation.lazy.LazyItemScope) firstArg, (Integer) secondArg, (androidx.compose.runtime.Composer) thirdArg,
                        (Integer) fourthArg);
            case 3:
                // Here the second argument is cast to a LayoutValue rather than an Integer.
                return pagerui.PagerViews.pager((kotlin.jvm.functions.Function1) first, (pagermodel.PagerState) second, (h0.w_2) firstArg,
                        (layoutmodel.LayoutValue) secondArg, (androidx.compose.runtime.Composer) thirdArg, (Integer) fourthArg);
            default:
                // The input branch takes String, Integer, String, Integer and no Composer, so it
                // must be called with exactly that shape.
                return inputui.InputViews.input((kotlin.jvm.functions.Function1) first, (String) second, (String) firstArg, (Integer) secondArg,
                        (String) thirdArg, (Integer) fourthArg);
        }
    }
}
