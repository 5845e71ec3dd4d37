/*
 * Keeps two composable lambdas, built from IndexedContent(27) and IndexedContent(28), and two
 * render bodies. One body shows WelneVioAddWidgetCard with a null first argument; the other draws
 * the theme icon tinted with the icon tint colour. Both use the same skip test: they run unless
 * the low two changed bits equal 2 while the composer is skipping.
 */
package welnevio.ui;

import app.ui.c3_2;

import app.ui.core.n2_2;

import kotlin.Unit;

public final class PreviewHost {
    public static final PreviewHost INSTANCE = new PreviewHost();
    /**
     * Both lambdas are set only in the static block, and of the two, only altPreviewLambda has a
     * getter here.
     */
    private static kotlin.jvm.functions.Function2 previewLambda;
    private static kotlin.jvm.functions.Function2 altPreviewLambda;

    static {
        composables.IndexedContent firstContent = new composables.IndexedContent(27);
        previewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1716397440, false, firstContent);
        composables.IndexedContent secondContent = new composables.IndexedContent(28);
        altPreviewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(645536190, false, secondContent);
    }

    /**
     * previewFirst and previewSecond are the public entry points; each passes its arguments
     * unchanged to its private body.
     */
    public static Unit previewFirst(androidx.compose.runtime.Composer composer, int changed) {
        return renderFirst(composer, changed);
    }

    public static Unit previewSecond(androidx.compose.runtime.Composer composer, int changed) {
        return renderSecond(composer, changed);
    }

    private static final Unit renderFirst(androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            // Passes a null first argument with 0 and 1 as the trailing ints, so no modifier from
            // this host reaches the card.
            WelneVioAddWidgetKt.WelneVioAddWidgetCard(null, composerImpl, 0, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderSecond(androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            // The 16 passed to n2_2.j is applied to a fresh Modifier.Companion, so nothing from a
            // caller reaches this icon's modifier.
            androidx.compose.ui.Modifier modifier = n2_2.j(androidx.compose.ui.Modifier.Companion, 16);
            c3_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(icons.AppTheme.INSTANCE.getIcon(), composerImpl, 0), null, modifier,
                    ui2.AppTheme.INSTANCE.colors(composerImpl, ui2.AppTheme.defaultIndex).getIconTint(), composerImpl, 440,
                    0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getAltPreviewLambda() {
        return altPreviewLambda;
    }
}
