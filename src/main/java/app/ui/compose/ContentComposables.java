/*
 * Draws an error screen through Compose with a title, a message, a theme-dependent icon and an
 * action button, and wires up its own recomposition restart. drawContent reads three strings from
 * resources and picks ICON_DARK or ICON_LIGHT from the current theme. It then passes a remembered
 * CallbackInvoker wrapping the action to ErrorContentKt.ErrorWithAction. When the restart group
 * ends, the composer receives a ContentLambda of kind 0, which later re-enters drawContent with
 * the same arguments through drawContentBridge and drawContentWithKey. The remaining static
 * helpers either run a callback or just return Unit.INSTANCE.
 */
package app.ui.compose;

import app.actions.CallbackInvoker;
import app.components.ErrorContentKt;
import app.resources.ErrorStrings;
import app.resources.DrawableResources;

import app.ui.core.l0_2;
import app.ui.core.n2_2;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ui.button3.ProviderSwitch;
import ui2.AppTheme;

import kotlin.Unit;

public abstract class ContentComposables {
    /**
     * Restart entry that re-runs drawContent with bit 1 forced into the changed flags by
     * updateChangedFlags; the trailing int is never read.
     */
    private static final Unit drawContentWithKey(kotlin.jvm.functions.Function0 onAction, int changed, int defaults, Composer composer, int ignored) {
        ContentComposables.drawContent(onAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void drawContent(kotlin.jvm.functions.Function0 onAction, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1394032145);
        // Bit 1 of defaults means the caller omitted onAction, so a remembered default replaces it
        // below.
        int defaultAction = defaults & 1;
        int dirty;
        if (defaultAction != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // With no change information from the caller, the callback is compared by instance: 4
            // if it differs from the stored one, 2 if it is the same.
            dirty = (composerImpl.changedInstance(onAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int unchanged = 0;
        // The body is skipped only when the low two bits read 2 and the composer allows skipping.
        // Example: changed 0 with the same onAction gives dirty 2, so a skipping composer jumps to
        // the group end.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            g_2 empty = Composer.Companion.getEmpty();
            if (defaultAction != 0) {
                // The default callback is created once and reused while the stored slot holds
                // something other than Composer.Companion.getEmpty().
                Object remembered = composerImpl.rememberedValue();
                if (remembered == empty) {
                    remembered = new ProviderSwitch(15);
                    composerImpl.updateRememberedValue(remembered);
                }
                onAction = (kotlin.jvm.functions.Function0) remembered;
            }
            l0_2 modifier = n2_2.c;
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(ErrorStrings.ERROR_TITLE_RES, composerImpl, 0);
            String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(ErrorStrings.ERROR_MESSAGE_RES, composerImpl, 0);
            // The icon follows the theme read from AppTheme.themeLocal: a dark theme selects
            // ICON_DARK, otherwise ICON_LIGHT.
            int icon = AppTheme.themeLocal.get(composerImpl, AppTheme.themeKey).isDarkTheme() ? DrawableResources.ICON_DARK : DrawableResources.ICON_LIGHT;
            String actionText = androidx.compose.ui.res.StringResources_androidKt.stringResource(ErrorStrings.ERROR_ACTION_RES, composerImpl, 0);
            // recreate the click handler only when the callback argument changed
            int actionChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
            Object remembered = composerImpl.rememberedValue();
            // Example: dirty=4 gives 4 & 0xe = 4, so a new CallbackInvoker is stored. dirty=6 from
            // the default path reuses the stored one unless the slot is still Composer.Companion.getEmpty().
            if (actionChanged != 0 || remembered == empty) {
                // CallbackInvoker kind 25 wraps onAction, which at this point may be the
                // remembered default rather than the caller's argument.
                remembered = new CallbackInvoker(onAction, 25);
                composerImpl.updateRememberedValue(remembered);
            }
            ErrorContentKt.ErrorWithAction(modifier, title, message, icon, false, actionText, (kotlin.jvm.functions.Function0) remembered, composerImpl, 6, 16);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A restart lambda is registered only when endRestartGroup returns a scope, and it carries
        // the original changed flags rather than dirty.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentLambda(onAction, changed, defaults, 0));
        }
    }

    /**
     * Public entry reached from ContentLambda kind 0; here the changed flags come first, while
     * drawContentWithKey takes them second.
     */
    public static Unit drawContentBridge(int changed, kotlin.jvm.functions.Function0 onAction, int defaults, Composer composer, int ignored) {
        return ContentComposables.drawContentWithKey(onAction, changed, defaults, composer, ignored);
    }

    /**
     * Invokes the callback for its side effect and returns Unit.INSTANCE.
     */
    public static Unit invokeAction(kotlin.jvm.functions.Function0 action) {
        return ContentComposables.runAndReturnUnit(action);
    }

    public static Unit unitResult() {
        return ContentComposables.emptyResult();
    }

    private static final Unit emptyResult() {
        return Unit.INSTANCE;
    }

    private static final Unit runAndReturnUnit(kotlin.jvm.functions.Function0 action) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
