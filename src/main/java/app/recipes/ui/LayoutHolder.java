/*
 * Singleton that holds one composable lambda created at class load, along with the banner content
 * it can render. bannerContent draws an empty native banner placeholder for AdSlot.NATIVE_1.
 */
package app.recipes.ui;

import ad.banner.AdSlot;
import ad.banner.NativeBannerAdViewKt;
import app.favorite.ContentLambdas;
import ui2.AppTheme;
import app.ui.core.l0_2;
import app.ui.core.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;

public final class LayoutHolder {
    public static final LayoutHolder INSTANCE = new LayoutHolder();
    private static kotlin.jvm.functions.Function2 composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1314649988, false, new ContentLambdas(6));

    public static Unit render(Composer composer, int i) {
        return bannerContent(composer, i);
    }

    private static final Unit bannerContent(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer is skipping, earlier output is kept
        // through skipToGroupEnd.
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldCompose || !composerImpl.getSkipping())) {
            l0_2 modifier = n2_2.a;
            AppTheme appTheme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            // The base modifier is wrapped twice by h0.c_2.C. The inner call uses the theme's
            // vertical spacing and the outer call uses its horizontal spacing, and both are read
            // again from AppTheme on each pass.
            NativeBannerAdViewKt.emptyPlaceholder(h0.c_2.C(h0.c_2.C(modifier, 0.0f, appTheme.getSpacing(composerImpl, stable).getVertical(), 1), appTheme.getSpacing(composerImpl, stable).getHorizontal(), 0.0f, 2), AdSlot.NATIVE_1, composerImpl, 48, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposableLambda() {
        return composableLambda;
    }
}
