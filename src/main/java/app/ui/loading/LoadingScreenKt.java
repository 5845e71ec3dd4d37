package app.ui.loading;

import app.ui.core.a0_2;
import app.ui.core.c0_2;
import app.ui.core.j_2;
import app.ui.core.l0_2;
import app.ui.core.n2_2;
import app.ui.core.n_2;

import i3.r0_2;

import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import app.core.v1_2;

import brush.style.k_2;

import app.combinators.g_2;
import app.combinators.q_2;

import app.coroutines7.e0_2;

import app.resources.ids.StringIds;
import app.ui.components3.StyledTextKt;
import app.cards2.LoadingUpdate;
import ui2.AppTheme;

public abstract class LoadingScreenKt {
    /**
     * Entry point taking the raw flags. It delegates to the preview wrapper, which sets bit 0
     * before composing.
     */
    public static e0_2 showLoadingScreen(int changed, p_2 composer, int i) {
        return previewLoadingScreen(changed, composer, i);
    }

    public static final void LoadingContent(p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(-1106543493);
        // The body runs only when U allows it. Otherwise X() is called and the content is not
        // emitted.
        if (composerImpl.U((changed & 1), changed != 0)) {
            j_2 arrangement = n_2.e;
            g_2 alignment = x1.c_2.o;
            l0_2 layoutModifier = n2_2.c;
            c0_2 measurePolicy = a0_2.a(arrangement, alignment, composerImpl, 54);
            int hash = Long.hashCode(composerImpl.T);
            v1_2 localMap = composerImpl.m();
            q_2 combined = x1.a_2.c(composerImpl, layoutModifier);
            x2.f_2 factory = x2.g_2.b;
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f);
            j1.j_2.H(composerImpl, localMap, x2.g_2.e);
            j1.j_2.w(composerImpl, hash, x2.g_2.g);
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, combined, x2.g_2.d);
            // Message first, then the hint. The final masks differ only in bit 0 (2033 vs 2032),
            // which is set only for the call whose first argument is null.
            String loadingMessage = com.bumptech.glide.d_2.x0(composerImpl, StringIds.LoadingMessage);
            AppTheme theme = AppTheme.Instance;
            int themeIndex = AppTheme.Index;
            StyledTextKt.styledText(null, loadingMessage, theme.current(composerImpl, themeIndex).getColor(), new k_2(3), 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2033);
            String loadingHint = com.bumptech.glide.d_2.x0(composerImpl, StringIds.LoadingHint);
            r0_2 hintStyle = theme.current(composerImpl, themeIndex).getTextStyle();
            // The hint gets padding of 16 left, 8 top and 16 right.
            StyledTextKt.styledText(h0.c_2.E(x1.n_2.a, 16, 8, 16, 0.0F, 8), loadingHint, hintStyle, new k_2(3), 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2032);
            composerImpl.r(true);
        } else {
            composerImpl.X();
        }
        // When a restart group comes back, it stores a LoadingUpdate with the same flags, so a
        // later run replays with them.
        a2_2 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new LoadingUpdate(changed, 5);
        }
    }

    private static final e0_2 previewLoadingScreen(int changed, p_2 composer, int i) {
        // Bit 0 is forced on before the flags pass through K.
        LoadingContent(composer, j1.j_2.K(changed | 1));
        return e0_2.a;
    }
}
