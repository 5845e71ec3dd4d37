package app.ingredients.ui;

import app.icons.AppIcons;
import ui2.AppTheme;

public final class LoveFoodPreviews {

    public static final LoveFoodPreviews INSTANCE = new LoveFoodPreviews();

    /**
     * Dispatcher 1 reaches showDefault and renderGallery (secondaryIcon), 2 reaches showPreview
     * and renderBanner (primaryIcon), and 3 reaches showLoveFood. Each wrapper is built once per
     * class load.
     */
    private static mp.f_2 primaryPreview =
            new r1.d_2(new PreviewDispatcher(1), false, 1796109875);

    private static mp.f_2 secondaryPreview =
            new r1.d_2(new PreviewDispatcher(2), false, 1264154090);

    private static mp.f_2 tertiaryPreview =
            new r1.d_2(new PreviewDispatcher(3), false, -1826720510);

    public static xo.e0_2 showPreview(j1.p_2 composer, int i) {
        return renderBanner(composer, i);
    }

    public static xo.e0_2 showDefault(j1.p_2 composer, int i) {
        return renderGallery(composer, i);
    }

    public static xo.e0_2 showLoveFood(j1.p_2 composer, int i) {
        return renderLoveFood(composer, i);
    }

    private static final xo.e0_2 renderBanner(j1.p_2 composer, int i) {
        // Draws unless the low two bits of i equal 2, so i = 2 skips and i = 3 draws. Bit 0 goes
        // to U separately.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            j2.b_2 painter = com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0);
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint();
            b0.p_2.c(painter, null, null, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 renderGallery(j1.p_2 composer, int i) {
        // Identical to renderBanner except that it uses secondaryIcon.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            j2.b_2 painter = com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.secondaryIcon(), composerImpl, 0);
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint();
            b0.p_2.c(painter, null, null, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 renderLoveFood(j1.p_2 composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            // Passes "LoveFood" as the only non-null argument to drawPromoCodeFilled.
            PromoCodeFilledKt.drawPromoCodeFilled(null, "LoveFood", null, null, null, composerImpl, 48, 29);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    public final mp.f_2 getSecondaryPreview() {
        return secondaryPreview;
    }

    public final mp.f_2 getPrimaryPreview() {
        return primaryPreview;
    }

}
