/*
 * Builds the cart screen's top app bar as composable content. The static initializer wraps a
 * DispatchFunction with id 0 in a ComposableLambda, and when that lambda runs,
 * DispatchFunction.invoke calls compose, which draws the bar in composeContent. The bar's back
 * callback is a remembered SwitchSupplier with id 1, whose invoke calls create and so showDefault,
 * asking NavDispatcher to navigate with default arguments.
 */
package app.cartui;

import app.food2.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.DefaultKeys;
import app.coroutines7.Unit;
import app.navigation2.NavDispatcher;
import app.storecart2.ErrorDefaults;
import ui2.AppTheme;
import graphics.ColorFilterParams;
import lambda.ComposableLambda;

public final class CartTopBarSingletons {
    public static final CartTopBarSingletons INSTANCE = new CartTopBarSingletons();
    /**
     * Assigned once in the static initializer below and returned unchanged by getHandler.
     */
    private static functions.BinaryFunction handler;

    static {
        DispatchFunction content = new DispatchFunction(0);
        // 249327523 is the composition key of the content lambda
        handler = new ComposableLambda(content, false, 249327523);
    }

    public static Unit create() {
        return showDefault();
    }

    public static Unit compose(Composer composer, int i) {
        return composeContent(composer, i);
    }

    private static final Unit composeContent(Composer composer, int i) {
        // With changed flags i = 2 the low two bits equal 2, z is false and the group is skipped
        // when the composer is skipping; with i = 0 or i = 3, z is true and the bar is built.
        boolean z = (i & 3) != 2;
        int i2 = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((z || !composerImpl.getSkipping())) {
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(ErrorDefaults.title, composerImpl, 0);
            long color = AppTheme.INSTANCE.currentTheme(composerImpl, AppTheme.$stable).getContentColor();
            ColorFilterParams colorFilter = new ColorFilterParams(color, 5);
            // The first composition finds DefaultKeys.EMPTY and stores a new callback; later
            // recompositions read back the same SwitchSupplier.
            Object onBack = composerImpl.rememberedValue();
            if (onBack == DefaultKeys.EMPTY) {
                onBack = new SwitchSupplier(1);
                composerImpl.updateRememberedValue(onBack);
            }
            AppBarKt.AppBar(null, title, false, (functions.ClickCallback) onBack, null, colorFilter, null, null, null, composerImpl, 3456, 465);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit showDefault() {
        NavDispatcher.navigateWithDefaults$default(NavDispatcher.INSTANCE, null, false, 3, null);
        return Unit.INSTANCE;
    }

    public final functions.BinaryFunction getHandler() {
        return handler;
    }
}
