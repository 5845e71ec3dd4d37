/*
 * Same row as SwitchRow, except that the content inside ShimmerAnimatedVisibility is
 * SkeletonScreen's composable lambda and the group key differs. Flags, defaults and the restart
 * follow the same steps, with the restart registered as ComposableDispatch kind 1, which calls
 * back into SwitchRowDefault.renderSwitchRow.
 */
package welnevio.ui;

import androidx.compose.runtime.ScopeUpdateScope;

import shimmer.ShimmerVisibilityKt;

import kotlin.Unit;

public abstract class SwitchRowDefault {
    public static Unit renderSwitchRow(androidx.compose.ui.Modifier modifier, boolean visible, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
        return renderSwitchRowImpl(modifier, visible, changed, defaults, composer, ignored);
    }

    public static final void switchRow(androidx.compose.ui.Modifier modifier, boolean visible, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-1523176030);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 1 of defaults covers visible: when it is set, dirty gains 0x30 and visible becomes
        // true before rendering.
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(visible) ? 32 : 16;
        }
        androidx.compose.ui.Modifier usedModifier;
        if (((dirty & 0x13) != 18 || !composerImpl.getSkipping())) {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            kotlin.jvm.functions.Function2 content = SkeletonScreen.INSTANCE.getComposableLambda();
            usedModifier = modifier;
            // Only the modifier bits (0xe) and visible bits (0x70) of dirty are passed on, so bit
            // 0 is dropped, and 0x180 is always added.
            ShimmerVisibilityKt.ShimmerAnimatedVisibility(usedModifier, visible, content, composerImpl,
                    dirty & 0xe | 0x180 | dirty & 0x70, 0);
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        // Register the restart block used on recomposition
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The dispatcher captures the caller's original changed and defaults rather than
            // dirty, so the restart works out the same defaults again.
            scope.updateScope(new ComposableDispatch(usedModifier, visible, changed, defaults, 1));
        }
    }

    /**
     * Returns Unit so the restart block's invoke has a value to hand back.
     */
    private static final Unit renderSwitchRowImpl(androidx.compose.ui.Modifier modifier, boolean visible, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
        switchRow(modifier, visible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
