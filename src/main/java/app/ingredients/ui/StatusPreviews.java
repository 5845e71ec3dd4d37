/*
 * Provides a status preview that passes the primaryIcon painter and the theme's iconTint to c3_2.a
 * with no modifier. previewFunction wraps PreviewDispatcher(4), whose invoke reaches showStatus
 * and then renderStatus.
 */
package app.ingredients.ui;

import app.icons.AppIcons;
import app.ui.c3_2;
import ui2.AppTheme;

public final class StatusPreviews {

    public static final StatusPreviews INSTANCE = new StatusPreviews();

    private static kotlin.jvm.functions.Function2 previewFunction =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-666254758, false, new PreviewDispatcher(4));

    public static kotlin.Unit showStatus(androidx.compose.runtime.Composer composer, int i) {
        return renderStatus(composer, i);
    }

    private static final kotlin.Unit renderStatus(androidx.compose.runtime.Composer composer, int i) {
        // Drawing is skipped only when i & 3 is 2 and the composer is skipping. For example, with
        // i = 6 and a skipping composer, skipToGroupEnd runs instead.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            c3_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0), null, null,
                    AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint(), composerImpl, 56, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getPreviewFunction() {
        return previewFunction;
    }

}
