package welnevio.ui;

import app.core.a2_2;

import shimmer.ShimmerVisibilityKt;

import app.coroutines7.e0_2;

/**
 * Same shimmer row as SwitchRow, but it shows the skeleton layout as its content.
 */
public abstract class SwitchRowDefault {
    public static e0_2 renderSwitchRow(x1.q_2 modifier, boolean visible, int changed, int defaults, j1.p_2 composer, int ignored) {
        return renderSwitchRowImpl(modifier, visible, changed, defaults, composer, ignored);
    }

    public static final void switchRow(x1.q_2 modifier, boolean visible, j1.p_2 composer, int changed, int defaults) {
        j1.u_2 composerImpl = (j1.u_2) composer;
        composerImpl.g0(-1523176030);
        // Bit 1 of defaults selects the empty modifier and bit 2 forces visible to true.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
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
        // Skips only when both slots report the same value and bit 0 is clear, i.e. dirty & 0x13
        // equals 18.
        if (composerImpl.U(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier = x1.n_2.a;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            mp.f_2 content = SkeletonScreen.INSTANCE.getComposableLambda();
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
            // Kind 1 routes the rerun back here. It stores the raw changed and defaults, not
            // dirty.
            scope.d = new ComposableDispatch(usedModifier, visible, changed, defaults, 1);
        }
    }

    private static final e0_2 renderSwitchRowImpl(x1.q_2 modifier, boolean visible, int changed, int defaults, j1.p_2 composer, int ignored) {
        // Setting bit 0 here is what marks each rerun's changed value.
        switchRow(modifier, visible, composer, j1.j_2.K(changed | 1), defaults);
        return e0_2.a;
    }
}
