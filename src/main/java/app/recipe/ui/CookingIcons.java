/*
 * Holds composable content for the cooking screens: a tinted cooking-mode icon and a cooking
 * summary preview filled with fixed sample data. Both renderers follow one pattern: they draw
 * unless the change flags and the composer allow the previous output to be reused, then return
 * Unit. The static block wraps two ComposableFactory2 instances in RestartableLambda objects, and
 * getLambda1 exposes the first.
 */
package app.recipe.ui;

import composable.RestartableLambda;
import foundation.ImageKt;
import kotlin.jvm.functions.Function2;
import graphics.ColorFilterParams;
import icons.AppIcons;
import layout.ModifierSizes;
import androidx.compose.ui.Modifier;
import app.error.Option2;
import recipemodel.CookingInfo;
import resources.CookingStrings;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.shopping.ui.ComposableFactory2;
import app.coroutines7.Unit;
import androidx.compose.ui.platform.TestTagKt;
import ui2.AppTheme;

public final class CookingIcons {

    public static final CookingIcons INSTANCE = new CookingIcons();

    private static Function2 lambda1;

    private static Function2 lambda2;

    static {
        ComposableFactory2 firstFactory = new ComposableFactory2(26);
        lambda1 = new RestartableLambda(firstFactory, false, 1533700282);
        ComposableFactory2 secondFactory = new ComposableFactory2(27);
        lambda2 = new RestartableLambda(secondFactory, false, 336383945);
    }

    /**
     * Public entry point that forwards to the private renderer so that code outside this class can
     * call it.
     */
    public static Unit renderCookingModeIcon(Composer composer, int changed) {
        return cookingModeIcon(composer, changed);
    }

    public static Unit renderCookingSummaryPreview(Composer composer, int changed) {
        return cookingSummaryPreview(composer, changed);
    }

    public final Function2 getLambda1() {
        return lambda1;
    }

    private static final Unit cookingModeIcon(Composer composer, int changed) {
        // the content is skipped only when the changed flags allow it
        boolean mayChange = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Example: changed = 2 gives 2 & 3 = 2, so mayChange is false and the body is skipped only
        // while the composer is skipping. changed = 0 or 1 makes mayChange true, so the body
        // always draws.
        if ((mayChange || !composerImpl.getSkipping())) {
            // The icon is 24 by 24, tagged MaterialCookingModeIcon for UI tests, takes its content
            // description from string resources and is tinted with the theme accent color.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.getCookingModeIcon(), composerImpl, 0), androidx.compose.ui.res.StringResources_androidKt.stringResource(CookingStrings.cookingModeDescription, composerImpl, 0), TestTagKt.testTag(ModifierSizes.size(Modifier.Companion, 24), "MaterialCookingModeIcon"), null, null, 0.0f, new ColorFilterParams(AppTheme.INSTANCE.getColors(composerImpl, AppTheme.$stable).getAccentColor(), 5), composerImpl, 392, 56);
        } else {
            // Leaves the content emitted earlier in place, up to the end of the current group,
            // instead of drawing it again.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cookingSummaryPreview(Composer composer, int changed) {
        // Uses the same low-two-bit skip rule as cookingModeIcon.
        boolean mayChange = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((mayChange || !composerImpl.getSkipping())) {
            // The preview uses literal sample values, and the last CookingInfo field is
            // Option2.None.
            CookingSummaryKt.CookingSummary(null, new CookingInfo("Русская", "45 минут", "50 минут", 2, 5, Option2.None.INSTANCE), null, null, composerImpl, 0, 13);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
