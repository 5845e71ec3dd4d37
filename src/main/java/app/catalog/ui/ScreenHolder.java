/*
 * Singleton that holds one composable lambda created at class load, along with an app bar
 * composable and a navigation shortcut. appBarContent reads the screen title string and reuses a
 * click callback remembered in the slot table. It then renders AppBar with both.
 */
package app.catalog.ui;

import app.favorite.ContentLambdas;
import app.modules.StringResources;
import app.navigation2.NavDispatcher;
import app.food2.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import news.ui.ClickLambdas;
import kotlin.Unit;

public final class ScreenHolder {
    public static final ScreenHolder INSTANCE = new ScreenHolder();
    private static kotlin.jvm.functions.Function2 composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(439006118, false, new ContentLambdas(9));

    public static Unit Content(Composer composer, int i) {
        return appBarContent(composer, i);
    }

    private static final Unit appBarContent(Composer composer, int i) {
        // Skip test for the changed flags. When i is 2, (2 & 3) == 2, so the body runs only if the
        // composer is not skipping. When i is 0 or 1, the body always runs.
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldCompose || !composerImpl.getSkipping())) {
            String titleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.screenTitle, composerImpl, 0);
            // Remembered click callback, created once per composition slot.
            Object remembered = composerImpl.rememberedValue();
            // The Empty sentinel means that nothing is stored yet. The first composition creates
            // and stores the callback, and later passes read back the same object.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ClickLambdas(21);
                composerImpl.updateRememberedValue(remembered);
            }
            // The remembered value must be an kotlin.jvm.functions.Function0, or this cast throws.
            AppBarKt.AppBar(null, titleText, false, (kotlin.jvm.functions.Function0) remembered, null, null, null, null, null, composerImpl, 3456, 497);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit showDefault() {
        return navigateDefault();
    }

    private static final Unit navigateDefault() {
        // In the Kotlin default-argument bridge, mask 3 marks both of the first two parameters as
        // defaulted, so the null and false given here are not used.
        NavDispatcher.navigate$default(NavDispatcher.INSTANCE, null, false, 3, null);
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposableLambda() {
        return composableLambda;
    }
}
