/*
 * Draws an error image as a composable, padded by 36, described as "Error", scaled to fit and
 * tinted with the palette's icon colour. ErrorMessage reorders its arguments and hands off to
 * ErrorMessageDefault, which sets bit 1 of the changed flags before calling ErrorMessageImpl. The
 * Impl works out whether the modifier changed, then either draws or skips its group. It then
 * registers a restart action that holds the same arguments, so the scope can run again later.
 */
package app.imageloader2;

import app.ui.core.MaterialTheme;

import app.core.RecomposeScope;
import app.core.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.components.DispatchLambda;

import app.compose.runtime.ImageScaling;

import androidx.compose.ui.Modifier;

import app.coroutines7.Unit;

import app.graphics.ColorFilterParams;

import app.image.BlackAlphaKt;

import app.palette.Palette;

import app.theme.AppTheme;

public abstract class ErrorMessageKt {

    public static Unit ErrorMessage(int changed, int defaults, Modifier modifier, Composer composer, int ignoredFlags) {
        return ErrorMessageDefault(modifier, changed, defaults, composer, ignoredFlags);
    }

    public static final void ErrorMessageImpl(Modifier modifier, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-797530113);
        // Bit 1 of defaults means no modifier was supplied. Modifier.Companion is used in that
        // case, and the slot is marked 6 so its change state is never queried.
        int useDefaultModifier = defaults & 1;
        int dirty = changed;
        if (useDefaultModifier != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            // 4 records a changed modifier and 2 an unchanged one. With dirty 2, (dirty & 3) is 2
            // and shouldRun gets false as its second argument; with dirty 4 it gets true.
            dirty |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if (composerImpl.shouldRun(dirty & 1, (dirty & 3) != 2)) {
            if (useDefaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            Modifier paddedModifier = MaterialTheme.padding(modifier, 36);
            BlackAlphaKt.drawImage(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppTheme.INSTANCE.errorImage(), composerImpl, 6), "Error", paddedModifier, null, ImageScaling.FIT, 0.0f, new ColorFilterParams(Palette.INSTANCE.iconColor(), 5), composerImpl, 1597496, 40);
        } else {
            composerImpl.skipGroup();
        }
        RecomposeScope scope = composerImpl.endGroup();
        if (scope != null) {
            // The restart action keeps the original changed and defaults values, not dirty, so a
            // restart repeats the same change check from scratch.
            scope.restartAction = new DispatchLambda(modifier, changed, defaults, 10);
        }
    }

    private static final Unit ErrorMessageDefault(Modifier modifier, int changed, int defaults, Composer composer, int ignoredFlags) {
        ErrorMessageImpl(modifier, composer, ComposerKt.changedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
