/*
 * Defines three previews (two icons and a filled promo code) and three composable lambdas that
 * reach them through PreviewDispatcher. Dispatcher indices 1, 2 and 3 map to showDefault,
 * showPreview and showLoveFood. As a result, primaryPreview (index 1) ends in renderGallery with
 * secondaryIcon, while secondaryPreview (index 2) ends in renderBanner with primaryIcon. Every
 * renderer checks the change flags first and calls skipToGroupEnd when the low bits are 2 and the
 * composer is skipping.
 */
package app.ingredients.ui;

import app.icons.AppIcons;
import ui2.AppTheme;

public final class LoveFoodPreviews {

    public static final LoveFoodPreviews INSTANCE = new LoveFoodPreviews();

    private static kotlin.jvm.functions.Function2 primaryPreview =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1796109875, false, new PreviewDispatcher(1));

    private static kotlin.jvm.functions.Function2 secondaryPreview =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1264154090, false, new PreviewDispatcher(2));

    /**
     * tertiaryPreview uses index 3 and therefore renders the LoveFood promo code. Each of the
     * three lambdas is built once, when the class loads.
     */
    private static kotlin.jvm.functions.Function2 tertiaryPreview =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1826720510, false, new PreviewDispatcher(3));

    public static kotlin.Unit showPreview(androidx.compose.runtime.Composer composer, int i) {
        return renderBanner(composer, i);
    }

    public static kotlin.Unit showDefault(androidx.compose.runtime.Composer composer, int i) {
        return renderGallery(composer, i);
    }

    public static kotlin.Unit showLoveFood(androidx.compose.runtime.Composer composer, int i) {
        return renderLoveFood(composer, i);
    }

    private static final kotlin.Unit renderBanner(androidx.compose.runtime.Composer composer, int i) {
        // i = 2 or 6 with a skipping composer skips; i = 0, 1 or 3 always draws.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0);
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint();
            // No modifier is given here. renderGallery below is the same except that it draws
            // secondaryIcon instead of primaryIcon.
            androidx.compose.foundation.ImageKt.Image(painter, null, null, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit renderGallery(androidx.compose.runtime.Composer composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.secondaryIcon(), composerImpl, 0);
            long tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint();
            androidx.compose.foundation.ImageKt.Image(painter, null, null, null, null, 0.0f, new e2.n_2(tint, 5), composerImpl, 56, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Uses the same flag check as the icon renderers, but the body is the filled promo-code
     * composable instead of an image.
     */
    private static final kotlin.Unit renderLoveFood(androidx.compose.runtime.Composer composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            // drawPromoCodeFilled receives the literal text LoveFood as its second argument and
            // null for the other object parameters.
            PromoCodeFilledKt.drawPromoCodeFilled(null, "LoveFood", null, null, null, composerImpl, 48, 29);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getSecondaryPreview() {
        return secondaryPreview;
    }

    public final kotlin.jvm.functions.Function2 getPrimaryPreview() {
        return primaryPreview;
    }

}
