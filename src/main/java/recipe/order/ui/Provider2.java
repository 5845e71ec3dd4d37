/*
 * Holds Compose content for an order screen. Two static lambda fields wrap ComposableBody
 * instances, and getContent returns the first one. The render methods forward to bodies that
 * either draw an ellipsis in the theme's text color or compose OrderScreen from sample state. Both
 * bodies share the same skip test on the low flag bits.
 */
package recipe.order.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.coroutines7.Unit;

import app.recipe.order.VelmeZaSamplesKt;

import kotlin.jvm.functions.Function2;

import r1.ComposableLambdaImpl;

import tagfeed.ComposableBody;

import ui2.AppTheme;

import app.ui.components3.StyledTextKt;

public final class Provider2 {
    /**
     * The fields are static, so getContent returns the same lambda from any instance.
     */
    public static final Provider2 instance = new Provider2();
    /**
     * ComposableBody is built with 23 here and 24 below, and each lambda has its own key.
     */
    private static Function2 content = new ComposableLambdaImpl(new ComposableBody(23), false, 1393142245);
    private static Function2 alternateContent = new ComposableLambdaImpl(new ComposableBody(24), false, 1566468914);

    public static Unit renderText(Composer composer, int i) {
        return TextContent(composer, i);
    }

    public static Unit renderScreen(Composer composer, int i) {
        return ScreenContent(composer, i);
    }

    private static Unit TextContent(Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        // Runs unless bits 0-1 equal 2 (unchanged, not forced) and the composer may skip;
        // otherwise it jumps to the group end.
        if (((i & 3) != 2 || !impl.getSkipping())) {
            StyledTextKt.styledText(null, "...", AppTheme.instance.colors(impl, AppTheme.index).value(), null, 0, 0, 0L, 0, false, null, null, impl, 48, 0, 2041);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit ScreenContent(Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        if (((i & 3) != 2 || !impl.getSkipping())) {
            // The state comes from VelmeZaSamplesKt.sampleOrderState, so the screen shows sample
            // data.
            VelmeZaDetailsKtKt.OrderScreen(null, VelmeZaSamplesKt.sampleOrderState(), impl, 0, 1);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getContent() {
        return content;
    }
}
