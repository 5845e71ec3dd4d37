package welnevio.ui;

import app.ui.c3_2;

import app.ui.core.n2_2;

import app.coroutines7.e0_2;

/**
 * Holds two preview bodies, at content indices 27 and 28, each wrapped once at class load.
 */
public final class PreviewHost {
    public static final PreviewHost INSTANCE = new PreviewHost();
    private static mp.f_2 previewLambda;
    private static mp.f_2 altPreviewLambda;

    static {
        composables.IndexedContent firstContent = new composables.IndexedContent(27);
        previewLambda = new r1.d_2(firstContent, false, -1716397440);
        composables.IndexedContent secondContent = new composables.IndexedContent(28);
        altPreviewLambda = new r1.d_2(secondContent, false, 645536190);
    }

    public static e0_2 previewFirst(j1.p_2 composer, int changed) {
        return renderFirst(composer, changed);
    }

    public static e0_2 previewSecond(j1.p_2 composer, int changed) {
        return renderSecond(composer, changed);
    }

    private static final e0_2 renderFirst(j1.p_2 composer, int changed) {
        // Same gate as the other bodies: only a low-two-bit value of 2 skips the work.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(forceFlag, shouldRender)) {
            // The caller's changed value is not forwarded here. The card always receives 0 and a
            // trailing 1.
            WelneVioAddWidgetKt.WelneVioAddWidgetCard(null, composerImpl, 0, 1);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    private static final e0_2 renderSecond(j1.p_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(forceFlag, shouldRender)) {
            // Icon size is 16 in both directions.
            x1.q_2 modifier = n2_2.j(x1.n_2.a, 16);
            c3_2.a(com.bumptech.glide.c_2.o0(icons.AppTheme.INSTANCE.getIcon(), composerImpl, 0), null, modifier,
                    ui2.AppTheme.INSTANCE.colors(composerImpl, ui2.AppTheme.defaultIndex).getIconTint(), composerImpl, 440,
                    0);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getAltPreviewLambda() {
        return previewLambda;
    }
}
