package app.ui.menu;

import app.compose.lambdas.IndexedFunction2Dispatch;
import app.theme.ThemeProvider;

import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.l4_2;

import app.core.a2_2;
import app.core.j_2;
import app.core.p_2;
import app.core.u_2;

import app.functional.i_2;
import app.functional.n_2;
import app.functional.s_2;

import app.coroutines7.e0_2;

import yo.j0_2;

public abstract class RenderUtils {
    /**
     * The changed bits hold two slots: modifier in 0xe and index in 0x30. Bit 0 of defaults means
     * the modifier was omitted.
     */
    private static final void renderLayout(t5.p_2 modifier, int index, p_2 composer, int changed, int defaults) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(-405031820);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Example: changed=0 with g and e both false gives dirty = 2 | 16 = 18.
            dirty |= composerImpl.e(index) ? 32 : 16;
        }
        // The second argument is false only when bit 0 is clear and bits 1 and 4 are set. With the
        // example above, 18 & 0x13 = 18, so X() runs.
        if (composerImpl.U(dirty & 1, (dirty & 0x13) != 18)) {
            if (defaultModifier != 0) {
                // The default is applied only on this branch. The restart lambda keeps the
                // original defaults, so the default is applied again on rerun.
                modifier = n_2.a;
            }
            composerImpl.k(i_2.b);
            // Only the modifier bits of dirty are forwarded. index reaches the content through the
            // IndexedFunction2Dispatch built with it.
            e4_2.a(modifier, null, r1.e_2.e(437578710, new IndexedFunction2Dispatch(index, 11), composerImpl), composerImpl, dirty & 0xe | 0x180);
        } else {
            composerImpl.X();
        }
        a2_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new ImageLambda(modifier, index, changed, defaults);
        }
    }

    public static final void renderLayoutPublic(t5.p_2 modifier, int index, p_2 composer, int changed, int defaults) {
        RenderUtils.renderLayout(modifier, index, composer, changed, defaults);
    }

    public static final void showBody(p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(1787075667);
        // The second argument is false only when changed is 0.
        if (composerImpl.U(changed & 1, changed != 0)) {
            com.bumptech.glide.d_2.H(null, MenuComposables.instance.getColumnContent(), composerImpl, 48);
        } else {
            composerImpl.X();
        }
        a2_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new IndexedFunction2Dispatch(changed, 10);
        }
    }

    private static final e0_2 renderImage(int index, p_2 composer, int changed) {
        // This is false only when bits 0–1 of changed equal 2.
        boolean shouldRender = (changed & 3) != 2;
        int forced = changed & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(forced, shouldRender)) {
            t5.p_2 modifier = j0_2.E(n_2.a);
            t5.a_2 background = new t5.a_2(index);
            f6.a_2 colors = ThemeProvider.INSTANCE.colors();
            l4_2.a(com.bumptech.glide.c_2.P(modifier, background, new t5.e_2(new s_2(colors))), 2, 1, MenuComposables.instance.getEmptyStateContent(), composerImpl, 3072, 0);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    /**
     * Restart entry: bit 0 of changed is forced on before re-running. The trailing int is ignored.
     */
    private static final e0_2 renderLayoutWithKey(t5.p_2 modifier, int index, int changed, int defaults, p_2 composer, int ignored) {
        RenderUtils.renderLayout(modifier, index, composer, j_2.K(changed | 1), defaults);
        return e0_2.a;
    }

    public static e0_2 renderImageBridge(int index, p_2 composer, int changed) {
        return RenderUtils.renderImage(index, composer, changed);
    }

    public static e0_2 renderImageWithKey(t5.p_2 modifier, int index, int changed, int defaults, p_2 composer, int ignored) {
        return RenderUtils.renderLayoutWithKey(modifier, index, changed, defaults, composer, ignored);
    }

    public static e0_2 showBodyBridge(int changed, p_2 composer, int ignored) {
        return RenderUtils.showBodyWithKey(changed, composer, ignored);
    }

    /**
     * Same as renderLayoutWithKey: bit 0 is forced on and the trailing int is ignored.
     */
    private static final e0_2 showBodyWithKey(int changed, p_2 composer, int ignored) {
        RenderUtils.showBody(composer, j_2.K(changed | 1));
        return e0_2.a;
    }
}
