package app.compose2;

import app.ui.e3_2;
import app.ui.f1_2;
import app.ui.t7_2;

import app.ui.components3.StyledTextKt;

import app.detail.ui.CallbackMapper;

import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.q1_2;

import app.core.a2_2;
import app.core.j_2;
import app.core.o_2;
import app.core.p_2;
import app.core.u_2;
import app.core.v1_2;

import app.nav.DispatchFunction;

import settings.SettingsKeys;

import ui2.AppTheme;

import app.combinators.n_2;
import app.combinators.q_2;

import app.coroutines7.e0_2;

public abstract class ComposeHelpers {
    public static final e0_2 toggleSwitch(boolean z, mp.d_2 unaryFunction, p_2 composer, int i) {
        return toggleSwitchBody(z, unaryFunction, composer, i);
    }

    public static final e0_2 dispatchToggle(mp.d_2 unaryFunction, boolean z) {
        return dispatchToggleBody(unaryFunction, z);
    }

    public static final e0_2 ignoreToggle(boolean z) {
        return ignoreToggleBody(z);
    }

    /**
     * Callback and flag swap places between this method, restartToggleSectionBody and
     * DrawToggleSection. Keep them matched when editing any of the three.
     */
    public static final e0_2 restartToggleSection(q_2 modifier2, mp.d_2 unaryFunction, boolean z, int i, int i2, p_2 composer, int i3) {
        return restartToggleSectionBody(modifier2, z, unaryFunction, i, i2, composer, i3);
    }

    /**
     * Row with a label taking weight 1 and a switch. On restart it re-enters through
     * ComposeLambdaWithModifier index 0.
     */
    public static final void DrawToggleSection(q_2 modifier2, boolean z, mp.d_2 unaryFunction, p_2 composer, int i, int i2) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(-1308019068);
        // Bits of i2 mark parameters that fall back to their defaults.
        int i7 = i2 & 1;
        int i3;
        q_2 modifier22;
        if (i7 != 0) {
            i3 = i | 6;
            modifier22 = modifier2;
        } else if ((i & 6) == 0) {
            modifier22 = modifier2;
            i3 = (composerImpl.g(modifier2) ? 4 : 2) | i;
        } else {
            modifier22 = modifier2;
            i3 = i;
        }
        // Flag has no default bit. i2 bit 1 covers the modifier and bit 4 covers the callback, so
        // bit 2 is never read.
        if ((i & 48) == 0) {
            i3 |= composerImpl.h(z) ? 32 : 16;
        }
        int i8 = i2 & 4;
        mp.d_2 unaryFunction2;
        if (i8 != 0) {
            i3 |= 384;
            unaryFunction2 = unaryFunction;
        } else if ((i & 384) == 0) {
            unaryFunction2 = unaryFunction;
            i3 |= composerImpl.i(unaryFunction) ? 256 : 128;
        } else {
            unaryFunction2 = unaryFunction;
        }
        // The body is skipped only when all three slots report unchanged. 146 = 2 + 16 + 128, and
        // mask 147 also includes bit 0.
        if (composerImpl.U(i3 & 1, (i3 & 147) != 146)) {
            // Defaults are applied only after the skip check, so a skipped pass never touches
            // them.
            if (i7 != 0) {
                modifier22 = n_2.a;
            }
            if (i8 != 0) {
                // The default callback is created only while the stored slot still equals o_2.a.
                // Later passes reuse the stored instance.
                Object objP = composerImpl.P();
                if (objP == o_2.a) {
                    objP = new DispatchFunction(12);
                    composerImpl.p0(objP);
                }
                unaryFunction2 = (mp.d_2) objP;
            }
            j2_2 rowScopeA = h2_2.a(h0.n_2.g, x1.c_2.k, composerImpl, 6);
            int hashCode = Long.hashCode(composerImpl.T);
            v1_2 compositionContextM = composerImpl.m();
            q_2 modifier2C = x1.a_2.c(composerImpl, modifier22);
            x2.h_2.O1.getClass();
            x2.f_2 composeNodeFactory = x2.g_2.b;
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(composeNodeFactory);
            } else {
                composerImpl.s0();
            }
            j_2.H(composerImpl, rowScopeA, x2.g_2.f);
            j_2.H(composerImpl, compositionContextM, x2.g_2.e);
            j_2.w(composerImpl, hashCode, x2.g_2.g);
            j_2.D(composerImpl, x2.g_2.h);
            j_2.H(composerImpl, modifier2C, x2.g_2.d);
            String strX02 = com.bumptech.glide.d_2.x0(composerImpl, SettingsKeys.toggleLabel);
            float f = 1.0f;
            if (!(1.0f > 0.0d)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            StyledTextKt.styledText(new q1_2(f, true), strX02, AppTheme.THEME.typography(composerImpl, AppTheme.THEME_INDEX).bodyText(), null, 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2040);
            // The switch content captures z and the callback that is actually in use, which may be
            // the default.
            j_2.a(e3_2.a.a(Boolean.FALSE), r1.e_2.e(744614056, new ComposeLambda(z, unaryFunction2, 0), composerImpl), composerImpl, 56);
            composerImpl.r(true);
        } else {
            composerImpl.X();
        }
        a2_2 recomposeScopeU = composerImpl.u();
        if (recomposeScopeU != null) {
            // The original i and i2 are stored, so defaults are applied again on every restart.
            recomposeScopeU.d = new ComposeLambdaWithModifier(modifier22, z, unaryFunction2, i, i2, 0);
        }
    }

    /**
     * z is ignored.
     */
    private static final e0_2 ignoreToggleBody(boolean z) {
        return e0_2.a;
    }

    private static final e0_2 toggleSwitchBody(boolean z, mp.d_2 unaryFunction, p_2 composer, int i) {
        // Skips unless the low two bits of i differ from 2, the unchanged state.
        boolean z1 = (i & 3) != 2;
        int i1 = i & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(i1, z1)) {
            boolean zG = composerImpl.g(unaryFunction);
            Object objP = composerImpl.P();
            // Rebuilds the mapper when unaryFunction changed or the slot is empty. Otherwise the
            // stored one is reused.
            if (zG || objP == o_2.a) {
                objP = new CallbackMapper(unaryFunction, 11);
                composerImpl.p0(objP);
            }
            mp.d_2 onChange = (mp.d_2) objP;
            AppTheme theme = AppTheme.THEME;
            int themeIndex = AppTheme.THEME_INDEX;
            t7_2.a(z, onChange, null, false, f1_2.s(theme.colors(composerImpl, themeIndex).accentColor(), 0L, theme.colors(composerImpl, themeIndex).secondaryColor(), theme.colors(composerImpl, themeIndex).tertiaryColor(), composerImpl, 998), composerImpl, 0, 28);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    private static final e0_2 dispatchToggleBody(mp.d_2 unaryFunction, boolean z) {
        // Forwards z to the callback as a boxed Boolean.
        unaryFunction.invoke(Boolean.valueOf(z));
        return e0_2.a;
    }

    private static final e0_2 restartToggleSectionBody(q_2 modifier2, boolean z, mp.d_2 unaryFunction, int i, int i2, p_2 composer, int i3) {
        // i | 1 forces bit 0 on before the flags are passed back in.
        DrawToggleSection(modifier2, z, unaryFunction, composer, j_2.K(i | 1), i2);
        return e0_2.a;
    }
}
