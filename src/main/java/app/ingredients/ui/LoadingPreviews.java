package app.ingredients.ui;

import app.icons.AppIcons;
import app.ui.core.n2_2;
import ui2.AppTheme;

public final class LoadingPreviews {

    public static final LoadingPreviews INSTANCE = new LoadingPreviews();

    /**
     * PreviewDispatcher(5) calls showLoading, so this wrapper draws renderLoading.
     */
    private static mp.f_2 previewFunction =
            new r1.d_2(new PreviewDispatcher(5), false, -1454931205);

    public static xo.e0_2 showLoading(j1.p_2 composer, int i) {
        return renderLoading(composer, i);
    }

    private static final xo.e0_2 renderLoading(j1.p_2 composer, int i) {
        // Skips only when i & 3 equals 2.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            x1.q_2 size = n2_2.j(x1.n_2.a, 24);
            j2.b_2 painter = com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.loaderIcon(), composerImpl, 0);
            // Tinted with the theme accent colour, unlike the icon previews, which use iconTint.
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).accent();
            b0.p_2.c(painter, null, size, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 440, 56);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    public final mp.f_2 getPreviewFunction() {
        return previewFunction;
    }
}
