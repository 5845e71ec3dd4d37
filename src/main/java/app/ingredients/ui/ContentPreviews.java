/*
 * Holds preview composables for an ingredient row and an icon, plus two composable lambdas that
 * wrap PreviewLambdas entries. Each public entry point forwards straight to a private renderer.
 * The renderers share one pattern: read the low two bits of the change flags, then either draw or
 * call skipToGroupEnd. renderCard keeps its click callback in the composer's remembered-value slot
 * so that later recompositions reuse the same object.
 */
package app.ingredients.ui;

import ui.button3.ProviderSwitch;
import app.icons.AppIcons;
import app.lambdas.PreviewLambdas;
import app.ui.ingredient.IngredientMeasure;
import app.ui.ingredient.UgcIngredient;
import ugc.products.UgcProduct;
import app.ui.c3_2;
import app.ui.core.n2_2;
import ui2.AppTheme;

public final class ContentPreviews {

    public static final ContentPreviews INSTANCE = new ContentPreviews();

    /**
     * Each wrapper gets its own fixed int key and a PreviewLambdas index: 28 here and 29 for
     * previewScreenAlt. Both objects are built once, when the class loads.
     */
    private static kotlin.jvm.functions.Function2 previewScreen =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1737233737, false, new PreviewLambdas(28));

    private static kotlin.jvm.functions.Function2 previewScreenAlt =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1546964294, false, new PreviewLambdas(29));

    public static kotlin.Unit ingredientRowPreview(androidx.compose.runtime.Composer composer, int i) {
        return renderCard(composer, i);
    }

    public static kotlin.Unit emptyPreview() {
        return renderNothing();
    }

    public static kotlin.Unit iconPreview(androidx.compose.runtime.Composer composer, int i) {
        return renderImage(composer, i);
    }

    private static final kotlin.Unit renderImage(androidx.compose.runtime.Composer composer, int i) {
        // Draws unless the low two bits are exactly 2. i = 2 goes to composerImpl.skipToGroupEnd(), while i =
        // 0, 1 or 3 draws. Bit 0 is passed to U separately as force.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier size = n2_2.j(androidx.compose.ui.Modifier.Companion, 24);
            // painterResource resolves AppIcons.primaryIcon through the composer, and iconTint is
            // read with AppTheme.themeFlags, so both follow the current theme on every drawing
            // pass.
            c3_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0), null, size,
                    AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint(), composerImpl, 440, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit renderCard(androidx.compose.runtime.Composer composer, int i) {
        // Example: i = 6 gives 6 & 3 = 2, so the row is skipped only if the composer reports
        // skipping; i = 5 gives 1 and always renders.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            // The ingredient uses fixed sample values: product id 6983, a long name, the
            // AT_PLEASURE measure and an amount of 234.0.
            UgcIngredient ingredient = new UgcIngredient(
                    new UgcProduct(6983, "iriureiririureiriureiririureiriureiririureiriureiririure"),
                    IngredientMeasure.AT_PLEASURE, Float.valueOf(234.0f));
            // A new ProviderSwitch is made only when P returns androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise whatever P
            // returned is reused as onClick.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new ProviderSwitch(26);
                composerImpl.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            IngredientListKt.ingredientRowInternal(androidx.compose.ui.Modifier.Companion, ingredient, onClick, composerImpl, 390, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Renders nothing and does not touch composition; emptyPreview returns its unit result
     * directly.
     */
    private static final kotlin.Unit renderNothing() {
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getPreviewScreen() {
        return previewScreen;
    }
}
