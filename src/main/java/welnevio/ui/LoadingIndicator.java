package welnevio.ui;

import app.coroutines7.e0_2;

/**
 * Holder for a tinted loading image. Its lambda is built once, with content index 26.
 */
public final class LoadingIndicator {
    public static final LoadingIndicator INSTANCE = new LoadingIndicator();
    private static mp.f_2 composableLambda;

    static {
        composables.IndexedContent content = new composables.IndexedContent(26);
        composableLambda = new r1.d_2(content, false, 33659722);
    }

    public static e0_2 render(j1.p_2 composer, int changed) {
        return renderContent(composer, changed);
    }

    private static final e0_2 renderContent(j1.p_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(forceFlag, shouldRender)) {
            j2.b_2 painter = com.bumptech.glide.c_2.o0(icons.AppTheme.INSTANCE.getLoadingDrawable(), composerImpl, 0);
            // The tint follows the theme's text colour at the default index, so it changes with
            // the theme instead of staying fixed.
            long tint = ui2.AppTheme.INSTANCE.colors(composerImpl, ui2.AppTheme.defaultIndex).getTextColor();
            // The null second argument means no content description is given for the image.
            b0.p_2.c(painter, null, null, null, null, 0.0F, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getComposableLambda() {
        return composableLambda;
    }
}
