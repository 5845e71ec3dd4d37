package app.ui5;

import app.core.a2_2;
import app.core.j_2;
import app.core.p_2;
import app.core.u_2;
import app.combinators.n_2;
import app.combinators.q_2;
import app.coroutines7.e0_2;

public abstract class ResetButtonKt {

    public static final void ResetButton(q_2 modifier, boolean enabled, boolean selected, p_2 composer, int changed, int defaults) {
        int dirty = changed;
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(908179012);
        int defaultModifier = defaults & 1;
        // Each parameter owns its own bit group: the modifier 6 (2 or 4), enabled 48 (16 or 32),
        // and selected 384 (128 or 256).
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        }

        int defaultEnabled = defaults & 2;
        if (defaultEnabled != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }

        int defaultSelected = defaults & 4;
        if (defaultSelected != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.h(selected) ? 256 : 128;
        }


        // 147 = 128 + 16 + 2 + 1. The body is skipped only when exactly bits 2, 16 and 128 are set
        // and bit 1 is clear, i.e. dirty & 147 is 146.
        if (composerImpl.U(dirty & 1, (dirty & 147) != 146)) {
            if (defaultModifier != 0) {
                modifier = n_2.a;
            }
            // An omitted enabled or selected defaults to false.
            if (defaultEnabled != 0) {
                enabled = false;
            }
            if (defaultSelected != 0) {
                selected = false;
            }
            String str = "РЕЦЕПТ";
            // Shifting by 9 moves the enabled bits 48 to 24576, inside mask 57344, and the
            // selected bits 384 to 196608, inside mask 458752.
            int shifted = dirty << 9;
            // Unlike the other cards, both colours are passed as 0L and the last argument is 12.
            DialogContent.showTitledCard(modifier, str, 0L, 0L, enabled, selected, composerImpl, 48 | (dirty & 14) | (57344 & shifted) | (458752 & shifted), 12);
        } else {
            composerImpl.X();
        }
        a2_2 scopeUpdateScope = composerImpl.u();
        if (scopeUpdateScope != null) {
            // Java lambdas may only capture effectively final locals, and modifier, enabled and
            // selected are reassigned above.
            q_2 scopeModifier = modifier;
            boolean scopeEnabled = enabled;
            boolean scopeSelected = selected;
            // The original changed and defaults are captured, not dirty, so defaults are reapplied
            // on every replay.
            scopeUpdateScope.d = (composerArg, changedArg) -> renderResetButtonImpl(scopeModifier, scopeEnabled, scopeSelected, changed, defaults, (p_2) composerArg, (Integer) changedArg);
        }
    }

    private static final e0_2 renderResetButtonImpl(q_2 modifier, boolean enabled, boolean selected, int changed, int defaults, p_2 composer, int ignored) {
        ResetButton(modifier,
                enabled,
                selected,
                composer,
                j_2.K(
                        changed | 1
                ), defaults);
        return e0_2.a;
    }
}
