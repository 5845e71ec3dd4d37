package app.ui5;

import app.components.DispatchLambda;
import app.core.a2_2;
import app.core.j_2;
import app.core.p_2;
import app.core.u_2;
import palette.AppColors;
import ui2.AppTheme;
import app.combinators.n_2;
import app.combinators.q_2;
import app.coroutines7.e0_2;

public abstract class SecondaryTextKt {

    /**
     * The parameter order differs from renderSecondaryTextImpl, and ignored is passed along but
     * never read.
     */
    public static e0_2 renderSecondaryText(int changed, int defaults, q_2 modifier, p_2 composer, int ignored) {
        return renderSecondaryTextImpl(modifier, changed, defaults, composer, ignored);
    }

    public static final void SecondaryText(q_2 modifier, p_2 composer, int changed, int defaults) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(1842269340);
        int defaultModifier = defaults & 1;
        int dirty;
        // A defaulted modifier forces bits 6. Otherwise, unless the caller already set any of bits
        // 6, g(modifier) adds 4 when true and 2 when false.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // U receives bit 1 and whether the modifier bits differ from 2. When it returns false the
        // card is skipped and X runs.
        if (composerImpl.U(dirty & 1, (dirty & 3) != 2)) {
            String str;
            long labelColor;
            if (defaultModifier != 0) {
                modifier = n_2.a;
            }
            long background = AppTheme.INSTANCE.colors(composerImpl, AppTheme.LOCAL_COLORS).newsColor();
            str = "НОВОСТЬ";
            labelColor = AppColors.INSTANCE.labelColor();
            // The modifier bits (dirty & 14) are forwarded with 48 ORed in. Only the theme's
            // newsColor and the label differ from ThemedText.
            DialogContent.showTitledCard(modifier, str, labelColor, background, false, false, composerImpl, (dirty & 14) | 48, 48);

        } else {
            composerImpl.X();
        }
        a2_2 scopeUpdateScope = composerImpl.u();
        if (scopeUpdateScope != null) {
            // This replays with the original changed and defaults, not dirty, so the default
            // modifier is chosen again. Index 2 selects this composable.
            scopeUpdateScope.d = new DispatchLambda(modifier, changed, defaults, 2);
        }
    }


    private static final e0_2 renderSecondaryTextImpl(q_2 modifier, int changed, int defaults, p_2 composer, int ignored) {
        SecondaryText(modifier,
                composer,
                j_2.K(changed | 1),
                defaults);
        return e0_2.a;
    }
}
