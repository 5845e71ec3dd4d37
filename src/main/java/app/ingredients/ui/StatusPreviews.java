package app.ingredients.ui;

import app.icons.AppIcons;
import app.ui.c3_2;
import ui2.AppTheme;

public final class StatusPreviews {

    public static final StatusPreviews INSTANCE = new StatusPreviews();

    /**
     * PreviewDispatcher(4) calls showStatus, so this wrapper draws renderStatus. It is built once
     * per class load.
     */
    private static mp.f_2 previewFunction =
            new r1.d_2(new PreviewDispatcher(4), false, -666254758);

    public static xo.e0_2 showStatus(j1.p_2 composer, int i) {
        return renderStatus(composer, i);
    }

    private static final xo.e0_2 renderStatus(j1.p_2 composer, int i) {
        // Skips only when the low two bits of i equal 2, so i = 2 skips and i = 3 draws.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            c3_2.a(com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0), null, null,
                    AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint(), composerImpl, 56, 4);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    public final mp.f_2 getPreviewFunction() {
        return previewFunction;
    }

}
