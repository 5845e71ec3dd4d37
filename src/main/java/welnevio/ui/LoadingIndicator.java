/*
 * Holds one composable lambda and draws a loading image tinted with the theme's text colour,
 * skipping the draw when Compose reports nothing changed.
 */
package welnevio.ui;

import kotlin.Unit;

public final class LoadingIndicator {
    public static final LoadingIndicator INSTANCE = new LoadingIndicator();
    /**
     * Built once in the static initializer from IndexedContent(26) and handed out by
     * getComposableLambda.
     */
    private static kotlin.jvm.functions.Function2 composableLambda;

    static {
        composables.IndexedContent content = new composables.IndexedContent(26);
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(33659722, false, content);
    }

    public static Unit render(androidx.compose.runtime.Composer composer, int changed) {
        return renderContent(composer, changed);
    }

    private static final Unit renderContent(androidx.compose.runtime.Composer composer, int changed) {
        // With changed = 2 the low two bits equal 2, so the image is drawn only if the composer is
        // not skipping; a low value of 0 or 1 always draws.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(icons.AppTheme.INSTANCE.getLoadingDrawable(), composerImpl, 0);
            // The colour comes from the default theme index and is read again on every render
            // rather than cached.
            long tint = ui2.AppTheme.INSTANCE.colors(composerImpl, ui2.AppTheme.defaultIndex).getTextColor();
            androidx.compose.foundation.ImageKt.Image(painter, null, null, null, null, 0.0F, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposableLambda() {
        return composableLambda;
    }
}
