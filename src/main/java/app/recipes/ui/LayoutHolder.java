package app.recipes.ui;

import ad.banner.AdSlot;
import ad.banner.NativeBannerAdViewKt;
import app.favorite.ContentLambdas;
import app.ui2.AppTheme;
import app.ui.core.l0_2;
import app.ui.core.n2_2;
import app.core.p_2;
import app.core.u_2;
import app.coroutines7.e0_2;

public final class LayoutHolder {
    public static final LayoutHolder INSTANCE = new LayoutHolder();
    /**
     * Built once when the class loads and shared by every caller of getComposableLambda.
     */
    private static mp.f_2 composableLambda = new r1.d_2(new ContentLambdas(6), false, -1314649988);

    public static e0_2 render(p_2 composer, int i) {
        return bannerContent(composer, i);
    }

    private static final e0_2 bannerContent(p_2 composer, int i) {
        // shouldCompose is false only when the low two bits of i equal 2, for example i = 2 or 6.
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(changedBit, shouldCompose)) {
            l0_2 modifier = n2_2.a;
            AppTheme appTheme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            // The placeholder is padded by the theme's vertical spacing and then by its horizontal
            // spacing, both read during this composition.
            NativeBannerAdViewKt.emptyPlaceholder(h0.c_2.C(h0.c_2.C(modifier, 0.0f, appTheme.getSpacing(composerImpl, stable).getVertical(), 1), appTheme.getSpacing(composerImpl, stable).getHorizontal(), 0.0f, 2), AdSlot.NATIVE_1, composerImpl, 48, 0);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getComposableLambda() {
        return composableLambda;
    }
}
