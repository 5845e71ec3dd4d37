/*
 * Shows the loader icon, tinted with the theme accent, as a preview. previewFunction wraps
 * PreviewDispatcher(5), which routes back to showLoading and then to renderLoading.
 */
package app.ingredients.ui;

import app.icons.AppIcons;
import app.ui.core.n2_2;
import ui2.AppTheme;

public final class LoadingPreviews {

    public static final LoadingPreviews INSTANCE = new LoadingPreviews();

    private static kotlin.jvm.functions.Function2 previewFunction =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1454931205, false, new PreviewDispatcher(5));

    public static kotlin.Unit showLoading(androidx.compose.runtime.Composer composer, int i) {
        return renderLoading(composer, i);
    }

    private static final kotlin.Unit renderLoading(androidx.compose.runtime.Composer composer, int i) {
        // Bits 0 and 1 of i decide skipping: only the value 2 with a skipping composer avoids
        // drawing.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier size = n2_2.j(androidx.compose.ui.Modifier.Companion, 24);
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.loaderIcon(), composerImpl, 0);
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).accent();
            // In Image's parameter order, the e2.n_2 built from the accent color sits in the
            // colorFilter position, contentDescription is null, and the modifier built above is
            // the third argument.
            androidx.compose.foundation.ImageKt.Image(painter, null, size, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 440, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getPreviewFunction() {
        return previewFunction;
    }
}
