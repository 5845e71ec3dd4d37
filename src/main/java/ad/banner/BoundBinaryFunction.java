/*
 * Captures a Modifier, an ArticleItem, a flag and two ints. On invoke it passes them, together
 * with the caller's Composer and Integer, to either the promo carousel or the small banner ad
 * composable, depending on selector. Both targets receive the same arguments in the same order.
 */
package ad.banner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

// Function2 over five captured values, forwarding to one of two banner composables.
public final class BoundBinaryFunction implements Function2 {

    /**
     * 0 selects the carousel; every other value, including negative ones, selects the small
     * banner.
     */
    public final int selector;
    public final Modifier context;
    public final ArticleItem config;
    public final boolean enabled;
    public final int firstValue;
    public final int secondValue;

    /**
     * marker and invokeAt are stored as firstValue and secondValue and forwarded in that order.
     */
    public BoundBinaryFunction(
        Modifier context, ArticleItem config, boolean enabled,
        int marker, int invokeAt, int selector
    ) {
        this.selector = selector;
        this.context = context;
        this.config = config;
        this.enabled = enabled;
        this.firstValue = marker;
        this.secondValue = invokeAt;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                return PromoBannerCarouselViewKt.PromoBannerCarouselView(
                    context, config, enabled, firstValue, secondValue,
                    (Composer) p1, (Integer) p2
                );
            default:
                return SmallBannerAdViewKt.showSmallBannerAdView(
                    context, config, enabled, firstValue, secondValue,
                    (Composer) p1, (Integer) p2
                );
        }
    }
}
