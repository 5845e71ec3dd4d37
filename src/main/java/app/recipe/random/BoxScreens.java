/*
 * Draws a surface whose content is ImageScreens' image lambda, using the restartable composable
 * pattern. drawBox works out dirty flags for its one modifier parameter, then either emits the
 * surface or skips it, and then registers a restart block. renderBox goes through wrapBox back
 * into drawBox with the low changed bit forced on.
 */
package app.recipe.random;

import androidx.compose.ui.Modifier;
import app.compose.lambdas.ModifierFunction2Dispatch;
import app.compose.ui.ButtonSurface;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.RecomposeScope;
import app.coroutines7.Unit;

public abstract class BoxScreens {
    public static Unit renderBox(int changed, int defaults, Modifier modifier, Composer composer, int recomposeFlags) {
        return wrapBox(modifier, changed, defaults, composer, recomposeFlags);
    }

    public static final void drawBox(Modifier modifier, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-803035938);
        int dirty;
        // Bit 1 of defaults means no modifier was supplied. Its slot is then marked 6 without
        // comparing, and Modifier.Companion is used later.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            boolean modifierChanged = composerImpl.changed(modifier);
            if (modifierChanged) {
                dirty = changed | 4;
            } else {
                dirty = changed | 2;
            }
        } else {
            dirty = changed;
        }

        // It skips only when the modifier bits read 2 and the composer allows skipping. Example:
        // changed 0, defaults 0 and an unchanged modifier give dirty 2, so it skips, while a
        // changed modifier gives 4 and it redraws. With the defaults bit set dirty is 6, whose low
        // bits also read 2.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            // A missing modifier falls back to the empty one
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            // Only the modifier bits of dirty (dirty & 14) are forwarded. The other surface
            // arguments are zero or null.
            ButtonSurface.ButtonSurface(modifier, 0L, null, 0.0F, null, ImageScreens.INSTANCE.getImageContent(), composerImpl, dirty & 14 | 196608, 30);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The block captures the caller's modifier argument and the original changed and
            // defaults, not dirty or the resolved modifier.
            scope.block = new ModifierFunction2Dispatch(modifier, changed, defaults, 22);
        }
    }

    private static final Unit wrapBox(Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        drawBox(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
