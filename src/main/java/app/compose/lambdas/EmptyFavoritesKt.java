package app.compose.lambdas;

import app.contentypes.ContentTypeIds;
import app.imageloader2.AsyncImageKt;
import app.ui.components3.StyledTextKt;
import ui2.AppTheme;

import app.ui.q0_2;

import e2.v_2;

import app.ui.core.a1_2;
import app.ui.core.n2_2;

import app.core.a2_2;
import app.core.v1_2;

public abstract class EmptyFavoritesKt {
    /**
     * This is the bridge reached through ModifierFunction2Dispatch selector 0. The trailing int is
     * not used.
     */
    public static xo.e0_2 renderEmptyFavorites(int changed, int i9, x1.q_2 modifier, j1.p_2 s, int ignored) {
        return recomposeEmptyFavorites(modifier, changed, i9, s, ignored);
    }

    /**
     * Bit 0 of i9 set means the default modifier is wanted. Only bits 0 to 2 of changed are read
     * here.
     */
    public static final void drawEmptyFavorites(x1.q_2 modifier, j1.p_2 s, int changed, int i9) {
        j1.u_2 c = (j1.u_2) s;
        c.g0(1284213472);
        int i3 = i9 & 1;
        int i;
        x1.q_2 modifier2;
        if (i3 != 0) {
            // With the default requested, bits 1 and 2 are forced on and c.g is not called.
            // Example: changed 0 gives i = 6, and 6 & 3 == 2, so the check below receives false.
            i = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            i = changed | (c.g(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            i = changed;
        }
        if (c.U(i & 1, (i & 3) != 2)) {
            x1.n_2 modifierCompanion = x1.n_2.a;
            // The default is substituted only on this branch. On the skip branch modifier2 stays
            // as passed, which may be null.
            if (i3 != 0) {
                modifier2 = modifierCompanion;
            }
            // Column holding the title, the illustration and the description
            x1.g_2 alignment = x1.c_2.o;
            h0.c0_2 measurePolicy = h0.a0_2.a(h0.n_2.c, alignment, c, 48);
            int i4 = Long.hashCode(c.T);
            v1_2 l = c.m();
            x1.q_2 modifier2C = x1.a_2.c(c, modifier2);
            x2.f_2 factory = x2.g_2.b;
            c.i0();
            if (c.S) {
                c.l(factory);
            } else {
                c.s0();
            }
            j1.j_2.H(c, measurePolicy, x2.g_2.f);
            j1.j_2.H(c, l, x2.g_2.e);
            j1.j_2.w(c, i4, x2.g_2.g);
            j1.j_2.D(c, x2.g_2.h);
            j1.j_2.H(c, modifier2C, x2.g_2.d);
            a1_2 columnScope = new a1_2(alignment);
            String title = com.bumptech.glide.d_2.x0(c, ContentTypeIds.emptyFavoritesTitle);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeKey = AppTheme.stable;
            StyledTextKt.styledText(columnScope, title, appTheme.getTypography(c, themeKey).titleStyle(), new t3.k_2(3), 0, 0, 0L, 0, false, null, null, c, 0, 0, 2032);
            // The same 32 feeds the spacer here and the image modifier below, so changing it moves
            // both.
            float dpVal3 = 32;
            h0.c_2.g(c, n2_2.j(modifierCompanion, dpVal3));
            AsyncImageKt.asyncImageContent(q0_2.o(alignment, h0.c_2.j(h0.c_2.C(modifierCompanion, dpVal3, 0.0F, 2).f(n2_2.a), 1.0F)),
                    "pictures/static/ic_empty_favorite.png", null, null, 0, v_2.h, null, null, null, null, null, null,
                    null, 0, c, 196656, 0, 16348);
            StyledTextKt.styledText(q0_2.o(alignment, h0.c_2.E(modifierCompanion, 0.0F, 24, 0.0F, 0.0F, 13)), com.bumptech.glide.d_2.x0(c, ContentTypeIds.emptyFavoritesText),
                    appTheme.getTypography(c, themeKey).bodyStyle(), new t3.k_2(3), 0, 0, 0L, 0, false, null, null, c, 0, 0, 2032);
            c.r(true);
        } else {
            c.X();
        }
        a2_2 recomposeScopeU = c.u();
        if (recomposeScopeU != null) {
            // Stores the resolved modifier with the original changed and i9. The rerun goes
            // through recomposeEmptyFavorites back into this method.
            recomposeScopeU.d = new ModifierFunction2Dispatch(modifier2, changed, i9, 0);
        }
    }

    private static final xo.e0_2 recomposeEmptyFavorites(x1.q_2 modifier, int changed, int i9, j1.p_2 s, int ignored) {
        // changed | 1 forces bit 0 on before j1.j_2.K; for example, changed 6 becomes 7.
        drawEmptyFavorites(modifier, s, j1.j_2.K(changed | 1), i9);
        return xo.e0_2.a;
    }
}
