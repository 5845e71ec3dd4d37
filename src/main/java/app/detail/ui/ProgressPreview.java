package app.detail.ui;

import app.ui.core.n2_2;

import icons.AppIcons;

import app.core.u_2;

import lambdas.SingletonLambda;

import theme.AppTheme;

import app.coroutines7.e0_2;

public final class ProgressPreview {
    public static final ProgressPreview INSTANCE = new ProgressPreview();
    /**
     * Built once when the class loads; getComposable returns this same instance on every call.
     */
    static private mp.f_2 composable = new r1.d_2(new SingletonLambda(24), false, -1138250853);

    public static e0_2 preview(j1.p_2 composer, int i) {
        return previewContent(composer, i);
    }

    private static final e0_2 previewContent(j1.p_2 composer, int i) {
        u_2 composerImpl = (u_2) composer;
        // The icon is drawn only when U returns true, otherwise X() runs. The second argument is
        // false for i = 2 or 6 and true for i = 3.
        if (composerImpl.U(i & 1, (i & 3) != 2)) {
            j2.b_2 painter = com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.getIcon(), composerImpl, 0);
            e2.n_2 colorFilter = new e2.n_2(AppTheme.INSTANCE.colors(composerImpl, AppTheme.STABLE).getIconColor(), 5);
            b0.p_2.c(painter, null, n2_2.j(x1.n_2.a, 20), null, null, 0.0f, colorFilter, composerImpl, 440, 56);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getComposable() {
        return composable;
    }

}
