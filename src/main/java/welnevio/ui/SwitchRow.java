/*
 * Shows WelneVioPreviews' preview lambda inside ShimmerAnimatedVisibility, with a modifier and a
 * visibility flag that default to Modifier.Companion and true. switchRow merges the caller's
 * changed flags with the composer's change checks into dirty, then renders or skips. It then
 * registers a ComposableDispatch of kind 0, so a recomposition re-enters through renderSwitchRow.
 */
package welnevio.ui;

import androidx.compose.runtime.ScopeUpdateScope;

import shimmer.ShimmerVisibilityKt;

import kotlin.Unit;

public abstract class SwitchRow {
    public static Unit renderSwitchRow(androidx.compose.ui.Modifier modifier, boolean visible, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
        return renderSwitchRowImpl(modifier, visible, changed, defaults, composer, ignored);
    }

    public static final void switchRow(androidx.compose.ui.Modifier modifier, boolean visible, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-35872172);
        int modifierDefault = defaults & 1;
        int dirty;
        // Defaulted parameters are marked as unchanged: 6 & 0x13 gives 2 and 0x30 & 0x13 gives 16,
        // the same bits composerImpl.changed writes for a value that did not change.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(visible) ? 32 : 16;
        }
        androidx.compose.ui.Modifier usedModifier;
        // 18 is 2 | 16: both arguments unchanged and bit 0 clear. For example, changed = 0 with
        // defaults = 3 gives dirty = 0x36, which masks to 18, so a skipping composer skips.
        if (((dirty & 0x13) != 18 || !composerImpl.getSkipping())) {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            kotlin.jvm.functions.Function2 content = WelneVioPreviews.INSTANCE.getPreviewLambda();
            usedModifier = modifier;
            ShimmerVisibilityKt.ShimmerAnimatedVisibility(usedModifier, visible, content, composerImpl,
                    dirty & 0xe | 0x180 | dirty & 0x70, 0);
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        // Register the restart block used on recomposition
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableDispatch(usedModifier, visible, changed, defaults, 0));
        }
    }

    private static final Unit renderSwitchRowImpl(androidx.compose.ui.Modifier modifier, boolean visible, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
        // Bit 0 is ORed in here, so the masked dirty value in switchRow is odd and can never equal
        // 18; a restart therefore always re-renders.
        switchRow(modifier, visible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
