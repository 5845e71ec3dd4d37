package app.compose2;

import app.checkout.ui.ProviderLambda;

import app.food2.AppBarKt;

import app.core.a2_2;
import app.core.o_2;
import app.core.p_2;
import app.core.u_2;

import app.compose.lambdas.DispatchLambda;

import settings.SettingsKeys;

import ui2.AppTheme;

import app.combinators.n_2;
import app.combinators.q_2;

import app.coroutines7.e0_2;

/**
 * Search app bar with an optional modifier and an optional click callback.
 */
public abstract class SearchSection {
    public static final e0_2 noAction() {
        return noActionBody();
    }

    /**
     * Takes the callback before the modifier. The body swaps them back into DrawSearchBar order.
     */
    public static final e0_2 restartSearchBar(mp.a_2 clickCallback, q_2 modifier2, int i, int i2, p_2 composer, int i3) {
        return restartSearchBarBody(modifier2, clickCallback, i, i2, composer, i3);
    }

    public static final void DrawSearchBar(q_2 modifier2, mp.a_2 clickCallback, p_2 composer, int i, int i2) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(515674161);
        // Bits of i2 mark parameters that fall back to their defaults.
        int i5 = i2 & 1;
        int i3;
        q_2 modifier22;
        if (i5 != 0) {
            i3 = i | 6;
            modifier22 = modifier2;
        } else if ((i & 6) == 0) {
            modifier22 = modifier2;
            i3 = i | (composerImpl.g(modifier2) ? 4 : 2);
        } else {
            modifier22 = modifier2;
            i3 = i;
        }
        int i6 = i2 & 2;
        mp.a_2 clickCallback2;
        if (i6 != 0) {
            i3 |= 48;
            clickCallback2 = clickCallback;
        } else if ((i & 48) == 0) {
            clickCallback2 = clickCallback;
            i3 |= composerImpl.i(clickCallback) ? 32 : 16;
        } else {
            clickCallback2 = clickCallback;
        }
        // Skips only when both slots report unchanged. 18 = 2 + 16, and mask 19 also includes bit
        // 0.
        if (composerImpl.U(i3 & 1, (i3 & 19) != 18)) {
            if (i5 != 0) {
                modifier22 = n_2.a;
            }
            // The default click callback is created once, while the slot still equals o_2.a, and
            // is then reused.
            if (i6 != 0) {
                Object objP = composerImpl.P();
                if (objP == o_2.a) {
                    objP = new ProviderLambda(17);
                    composerImpl.p0(objP);
                }
                clickCallback2 = (mp.a_2) objP;
            }
            String strX0 = com.bumptech.glide.d_2.x0(composerImpl, SettingsKeys.searchTitle);
            long jG = AppTheme.THEME.colors(composerImpl, AppTheme.THEME_INDEX).accentColor();
            // Shifting by 6 moves the callback's bits from slot 4–6 to AppBar's fourth slot,
            // 10–12. For example 32 << 6 = 2048, inside mask 7168. i3 & 14 keeps the modifier's
            // bits for the first slot.
            AppBarKt.AppBar(modifier22, strX0, false, clickCallback2, null, new e2.n_2(jG, 5), null, null, null, composerImpl, (i3 << 6) & 7168 | (i3 & 14), 468);
        } else {
            composerImpl.X();
        }
        a2_2 recomposeScopeU = composerImpl.u();
        if (recomposeScopeU != null) {
            // Restarts through DispatchLambda index 9 with the original i and i2, so the default
            // bits still apply.
            recomposeScopeU.d = new DispatchLambda(modifier22, clickCallback2, i, i2, 9);
        }
    }

    private static final e0_2 noActionBody() {
        return e0_2.a;
    }

    private static final e0_2 restartSearchBarBody(q_2 modifier2, mp.a_2 clickCallback, int i, int i2, p_2 composer, int i3) {
        // i | 1 forces bit 0 on before the flags are passed back in.
        DrawSearchBar(modifier2, clickCallback, composer, j1.j_2.K(i | 1), i2);
        return e0_2.a;
    }
}
