/*
 * Draws a titled card with a fixed label and the caller's enabled and selected flags through
 * DialogContent.showTitledCard, using the Compose restartable-group pattern with three parameters.
 * Each parameter gets its own three-bit field in dirty, and the body is skipped when every field
 * reads unchanged and nothing forces recomposition. The restart callback captures the values
 * actually used, after defaults are applied, and calls back through renderResetButtonImpl with the
 * force bit set.
 */
package app.ui5;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public abstract class ResetButtonKt {

    public static final void ResetButton(Modifier modifier, boolean enabled, boolean selected, Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(908179012);
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        }

        int defaultEnabled = defaults & 2;
        if (defaultEnabled != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(enabled) ? 32 : 16;
        }

        int defaultSelected = defaults & 4;
        if (defaultSelected != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(selected) ? 256 : 128;
        }


        // The mask 147 picks the force bit and each parameter's low flag bit. The value 146 (2 +
        // 16 + 128) means all three parameters are unchanged and bit 0 is clear, which is the only
        // case that can skip.
        if (((dirty & 147) != 146 || !composerImpl.getSkipping())) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            if (defaultEnabled != 0) {
                enabled = false;
            }
            if (defaultSelected != 0) {
                selected = false;
            }
            String str = "РЕЦЕПТ";
            // Shifting by 9 moves the enabled bits (4 to 6) to bits 13 to 15 and the selected bits
            // (7 to 9) to bits 16 to 18, the fields of showTitledCard's fifth and sixth arguments.
            // The 48 marks the literal label static, and the final 12 sets default bits 2 and 3,
            // which cover the two colour arguments.
            int shifted = dirty << 9;
            DialogContent.showTitledCard(modifier, str, 0L, 0L, enabled, selected, composerImpl, 48 | (dirty & 14) | (57344 & shifted) | (458752 & shifted), 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier scopeModifier = modifier;
            boolean scopeEnabled = enabled;
            boolean scopeSelected = selected;
            scopeUpdateScope.updateScope((composerArg, changedArg) -> renderResetButtonImpl(scopeModifier, scopeEnabled, scopeSelected, changed, defaults, (Composer) composerArg, (Integer) changedArg));
        }
    }

    private static final Unit renderResetButtonImpl(Modifier modifier, boolean enabled, boolean selected, int changed, int defaults, Composer composer, int ignored) {
        ResetButton(modifier,
                enabled,
                selected,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
