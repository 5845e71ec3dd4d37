/*
 * Provides a preview composable that shows the national-kitchen label string under the test tag
 * UgcNationalKitchenLabel. cachedLabel wraps PreviewDispatcher(0), whose invoke calls showLabel,
 * which forwards to renderLabel. The lambda and the static entry point therefore draw the same
 * thing.
 */
package app.ingredients.ui;

import app.recipe.form.PhotoDefaults;
import androidx.compose.ui.platform.TestTagKt;
import app.ui.components3.StyledTextKt;
import ui2.AppTheme;

public final class LabelPreviews {

    public static final LabelPreviews INSTANCE = new LabelPreviews();

    private static kotlin.jvm.functions.Function2 cachedLabel =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-103612944, false, new PreviewDispatcher(0));

    public static kotlin.Unit showLabel(androidx.compose.runtime.Composer composer, int i) {
        return renderLabel(composer, i);
    }

    private static final kotlin.Unit renderLabel(androidx.compose.runtime.Composer composer, int i) {
        // The label is drawn unless the low two bits equal 2 while the composer is skipping. For
        // example, i = 2 with a skipping composer skips, while i = 0 draws.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier modifier = TestTagKt.testTag(androidx.compose.ui.Modifier.Companion, "UgcNationalKitchenLabel");
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(PhotoDefaults.nationalKitchenLabel, composerImpl, 0);
            AppTheme appTheme = AppTheme.INSTANCE;
            int flags = AppTheme.themeFlags;
            // Color and typography both come from AppTheme with the same flags: textSecondary for
            // the color and body for the style.
            long color = appTheme.colors(composerImpl, flags).textSecondary();
            StyledTextKt.styledText(modifier, label, appTheme.typography(composerImpl, flags).body(), null, 0, 0, color, 0, false, null, null, composerImpl, 6, 0, 1976);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getLabelFunction() {
        return cachedLabel;
    }

}
