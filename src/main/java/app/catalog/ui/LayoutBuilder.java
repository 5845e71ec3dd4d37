package app.catalog.ui;

import app.cards2.RecomposeLambda;
import app.modules.StringResources;
import app.ui.components3.StyledTextKt;
import app.ui2.AppTheme;
import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.n_2;
import app.ui.core.v2_2;
import icons.AppIcons;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import app.core.v1_2;
import app.combinators.q_2;
import app.coroutines7.e0_2;

public abstract class LayoutBuilder {
    public static e0_2 contentWithKey(int $changed, p_2 composer, int it) {
        return Layout$lambda$3($changed, composer, it);
    }

    public static final void Layout(p_2 $composer, int $changed) {
        u_2 $composer2 = (u_2) $composer;
        $composer2.g0(1610233329);
        // shouldExecute is false only when $changed is exactly 0.
        boolean shouldExecute = $changed != 0;
        if ($composer2.U($changed & 1, shouldExecute)) {
            j2_2 rowMeasurePolicy = h2_2.a(n_2.a, x1.c_2.k, $composer2, 0);
            int hashCodeIdentity = Long.hashCode($composer2.T);
            v1_2 compositionLocalMap = $composer2.m();
            q_2 modifier$iv = x1.a_2.c($composer2, x1.n_2.a);
            x2.h_2.O1.getClass();
            x2.f_2 constructor$iv = x2.g_2.b;
            $composer2.i0();
            // Exactly one of l or s0 runs, chosen by S, before the node's values below are set.
            if ($composer2.S) {
                $composer2.l(constructor$iv);
            } else {
                $composer2.s0();
            }
            j1.j_2.H($composer2, rowMeasurePolicy, x2.g_2.f);
            j1.j_2.H($composer2, compositionLocalMap, x2.g_2.e);
            j1.j_2.w($composer2, hashCodeIdentity, x2.g_2.g);
            j1.j_2.D($composer2, x2.g_2.h);
            j1.j_2.H($composer2, modifier$iv, x2.g_2.d);
            x1.h_2 alignment = x1.c_2.l;
            q_2 iconModifier = n2_2.j(new v2_2(alignment), 24);
            b0.p_2.c(com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.getLeadingIcon(), $composer2, 0), null, iconModifier, null, null, 0.0F, null, $composer2, 56, 120);
            StyledTextKt.StyledText(h0.c_2.E(new v2_2(alignment), 8, 0.0F, 0.0F, 0.0F, 14), com.bumptech.glide.d_2.x0($composer2, StringResources.headerLabel), AppTheme.INSTANCE.getTypography($composer2, AppTheme.$stable).getBody(), null, 0, 0, 0L, 0, false, null, null, $composer2, 0, 0, 2040);
            $composer2.r(true);
        } else {
            $composer2.X();
        }
        a2_2 endRestartGroup = $composer2.u();
        // u can return null; only a returned group gets a RecomposeLambda that carries this call's
        // $changed.
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeLambda($changed, 2);
        }
    }

    private static final e0_2 Layout$lambda$3(int $changed, p_2 $composer, int it) {
        // Bit 0 is always set before K, so a $changed of 0 reaches K as 1 and 2 reaches it as 3.
        Layout($composer, j1.j_2.K($changed | 1));
        return e0_2.a;
    }
}
