/*
 * Renders a small themed icon for a preview. preview forwards straight to previewContent, which
 * draws the image unless Compose can skip the group. A separate static composable field wraps
 * SingletonLambda(24) in a ComposableLambdaImpl and is exposed through getComposable.
 */
package app.detail.ui;

import app.ui.core.n2_2;

import icons.AppIcons;

import androidx.compose.runtime.ComposerImpl;

import lambdas.SingletonLambda;

import ui2.AppTheme;

import kotlin.Unit;

public final class ProgressPreview {
    public static final ProgressPreview INSTANCE = new ProgressPreview();
    /**
     * The key and the false tracking flag are passed to ComposableLambdaImpl as they stand.
     */
    static private kotlin.jvm.functions.Function2 composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1138250853, false, new SingletonLambda(24));

    public static Unit preview(androidx.compose.runtime.Composer composer, int i) {
        return previewContent(composer, i);
    }

    private static final Unit previewContent(androidx.compose.runtime.Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Drawing is skipped only when the low two bits of i equal 2 and the composer is skipping.
        // For example, i = 2 while skipping leads to skipToGroupEnd, while i = 3 draws the icon.
        if (((i & 3) != 2 || !composerImpl.getSkipping())) {
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.getIcon(), composerImpl, 0);
            // The tint comes from the theme's icon colour, read through the stable theme key, so
            // it follows the current theme.
            e2.n_2 colorFilter = new e2.n_2(AppTheme.INSTANCE.colors(composerImpl, AppTheme.STABLE).getIconColor(), 5);
            // The default mask 56 has bits 3, 4 and 5 set, so the null alignment, null content
            // scale and 0f alpha are replaced by Image's defaults. The content description is
            // null.
            androidx.compose.foundation.ImageKt.Image(painter, null, n2_2.j(androidx.compose.ui.Modifier.Companion, 20), null, null, 0.0f, colorFilter, composerImpl, 440, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposable() {
        return composable;
    }

}
