package welnevio.ui;

import app.core.a2_2;

import shimmer.ShimmerVisibilityKt;

import app.coroutines7.e0_2;

/**
 * Shimmer-wrapped row whose content is the weekly menu preview lambda.
 */
public abstract class SwitchRow {
    /**
     * The trailing int is never read. The rerun relies only on the stored changed and defaults.
     */
    public static e0_2 renderSwitchRow(x1.q_2 modifier, boolean visible, int changed, int defaults, j1.p_2 composer, int ignored) {
        return renderSwitchRowImpl(modifier, visible, changed, defaults, composer, ignored);
    }

    public static final void switchRow(x1.q_2 modifier, boolean visible, j1.p_2 composer, int changed, int defaults) {
        j1.u_2 composerImpl = (j1.u_2) composer;
        composerImpl.g0(-35872172);
        // In defaults, bit 1 marks the modifier as defaulted and bit 2 marks visible as defaulted.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The modifier's two-bit slot gets 4 when its value differs and 2 when it is the same.
            // Visible uses 32 and 16 in the 0x30 slot.
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(visible) ? 32 : 16;
        }
        x1.q_2 usedModifier;
        // The body is skipped only when dirty & 0x13 is 18. For example, 0x12 skips, but 0x22
        // (visible differs) gives 0x02 and runs.
        if (composerImpl.U(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier = x1.n_2.a;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            mp.f_2 content = WelneVioPreviews.INSTANCE.getPreviewLambda();
            usedModifier = modifier;
            ShimmerVisibilityKt.ShimmerAnimatedVisibility(usedModifier, visible, content, composerImpl,
                    dirty & 0xe | 0x180 | dirty & 0x70, 0);
        } else {
            composerImpl.X();
            usedModifier = modifier;
        }
        // Register the restart block used on recomposition
        a2_2 scope = composerImpl.u();
        if (scope != null) {
            // Stores the original changed and defaults, not dirty, so the rerun recomputes the
            // flags.
            scope.d = new ComposableDispatch(usedModifier, visible, changed, defaults, 0);
        }
    }

    private static final e0_2 renderSwitchRowImpl(x1.q_2 modifier, boolean visible, int changed, int defaults, j1.p_2 composer, int ignored) {
        // Bit 0 is set in changed before it is passed on, so every rerun carries it.
        switchRow(modifier, visible, composer, j1.j_2.K(changed | 1), defaults);
        return e0_2.a;
    }
}
