/*
 * Holds composable content for recipe screens: an app bar preview built from a mostly empty
 * RecipeState, and two theme-tinted icons, one with no size modifier and one 24 units square. Each
 * private renderer draws unless the low two change bits equal 2 and the composer is skipping, then
 * returns Unit, and public render methods forward to them. The static block builds three
 * RestartableLambda instances over ComposableFactory2 with tags 23, 24 and 25, and getters expose
 * the first two.
 */
package app.recipe.ui;

import composable.RestartableLambda;
import foundation.ImageKt;
import kotlin.jvm.functions.Function2;
import graphics.ColorFilterParams;
import icons.AppIcons;
import layout.ModifierSizes;
import androidx.compose.ui.Modifier;
import app.recipe.details.RecipeInfo;
import app.recipe.details.RecipeState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.shopping.ui.ComposableFactory2;
import app.coroutines7.Unit;
import ui2.AppTheme;

public final class CookingScreens {

    /**
     * Shared instance through which callers reach the lambda getters.
     */
    public static final CookingScreens INSTANCE = new CookingScreens();

    private static Function2 lambda1;

    private static Function2 lambda2;

    private static Function2 lambda3;

    static {
        ComposableFactory2 firstFactory = new ComposableFactory2(23);
        lambda1 = new RestartableLambda(firstFactory, false, 23836983);
        ComposableFactory2 secondFactory = new ComposableFactory2(24);
        lambda2 = new RestartableLambda(secondFactory, false, 363467359);
        ComposableFactory2 thirdFactory = new ComposableFactory2(25);
        lambda3 = new RestartableLambda(thirdFactory, false, 1179975519);
    }

    /**
     * Forwards to the private renderer so that code outside this class can call it.
     */
    public static Unit renderAppBarPreview(Composer composer, int changed) {
        return appBarPreview(composer, changed);
    }

    public static Unit renderSizedIcon(Composer composer, int changed) {
        return sizedIcon(composer, changed);
    }

    public static Unit renderIcon(Composer composer, int changed) {
        return icon(composer, changed);
    }

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    private static final Unit appBarPreview(Composer composer, int changed) {
        // the content is skipped only when the changed flags allow it
        boolean mayChange = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Example: changed = 6 gives 6 & 3 = 2, so mayChange is false and the group may be
        // skipped. changed = 7 gives 3, so it always draws.
        if ((mayChange || !composerImpl.getSkipping())) {
            // The preview state holds a RecipeInfo with id 0, false for its boolean and nulls for
            // the other fields, so the app bar is shown with empty recipe data.
            AppBarKt.RecipeAppBar(new RecipeState(null, new RecipeInfo(0, null, null, null, null, null, false, null, null, null, null, 2046, null), null, null, null, 29, null), null, null, null, false, composerImpl, 6, 30);
        } else {
            // Keeps the content from the last composition instead of drawing it again.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit icon(Composer composer, int changed) {
        // Uses the same low-two-bit test as appBarPreview.
        boolean mayChange = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((mayChange || !composerImpl.getSkipping())) {
            // Content description and modifier are passed as null; only the painter and an
            // icon-color tint are set.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.getDefaultIcon(), composerImpl, 0), null, null, null, null, 0.0f, new ColorFilterParams(AppTheme.INSTANCE.getColors(composerImpl, AppTheme.$stable).getIconColor(), 5), composerImpl, 56, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit sizedIcon(Composer composer, int changed) {
        boolean mayChange = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((mayChange || !composerImpl.getSkipping())) {
            // Unlike icon, this applies a size-24 modifier, while the tint uses the same theme
            // icon color.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.getSizedIcon(), composerImpl, 0), null, ModifierSizes.size(Modifier.Companion, 24), null, null, 0.0f, new ColorFilterParams(AppTheme.INSTANCE.getColors(composerImpl, AppTheme.$stable).getIconColor(), 5), composerImpl, 440, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
