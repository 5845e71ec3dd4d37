/*
 * Holds composable previews of AddCustomProductView in two modes and of a styled title text. Three
 * public entry points forward to private bodies. Each body either composes with the given composer
 * or, when the caller reports no change and the composer is skipping, skips the group. The static
 * initializer wraps three DispatchFunction kinds in ComposableLambdaImpl objects held in static
 * fields, and lambda1 is exposed through getLambda1.
 */
package app.shopping.ui;

import addproduct.AddCustomProductState;
import addproduct.EditMode;
import addproduct.ProductDraft;

import app.cartui.DispatchFunction;

import app.ui.components3.StyledTextKt;

import ui2.AppTheme;

import androidx.compose.runtime.ComposerImpl;

import ui.resources.ResIds;

import kotlin.Unit;

public final class PreviewComposables {
    public static final PreviewComposables instance = new PreviewComposables();
    private static kotlin.jvm.functions.Function2 lambda1;
    private static kotlin.jvm.functions.Function2 lambda2;
    private static kotlin.jvm.functions.Function2 lambda3;

    static {
        // Each ComposableLambdaImpl gets its own fixed key. Keys must stay distinct and stable so
        // Compose can match each lambda's group across recompositions.
        lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(674154174, false, new DispatchFunction(24));
        lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(393952960, false, new DispatchFunction(25));
        lambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(638991129, false, new DispatchFunction(26));
    }

    public final kotlin.jvm.functions.Function2 getLambda1() {
        return lambda1;
    }

    /**
     * previewDefault shows the EDIT state, previewContent shows NEW_PRODUCT, and
     * previewTitleScreen shows the title text.
     */
    public static Unit previewDefault(androidx.compose.runtime.Composer composer, int changed) {
        return previewEdit(
                composer,
                changed
        );
    }

    public static Unit previewTitleScreen(androidx.compose.runtime.Composer composer, int changed) {
        return previewTitle(
                composer,
                changed
        );
    }

    public static Unit previewContent(androidx.compose.runtime.Composer composer, int changed) {
        return previewNewProduct(
                composer,
                changed
        );
    }

    private static final Unit previewNewProduct(androidx.compose.runtime.Composer composer, int changed) {
        // (changed & 3) != 2 is false only when bit 1 is set and bit 0 is clear, meaning the
        // caller reports no change and does not force. Example: changed = 2 gives false, so the
        // body runs only if the composer is not skipping. changed = 0 or 3 always composes.
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldCompose || !composerImpl.getSkipping())) {
            // State in NEW_PRODUCT mode with a list of two ProductDraft entries built from "1" and
            // "2". AddCustomProductView receives composerImpl, so its nodes join this preview's
            // composition.
            AddCustomProductViewKt.AddCustomProductView(
                    new AddCustomProductState(
                            false,
                            EditMode.NEW_PRODUCT,
                            null,
                            me.a_2.E(new ProductDraft[]{new ProductDraft("1", false, 2, null), new ProductDraft("2", false, 2, null)}),
                            false,
                            false,
                            false,
                            117,
                            null
                    ),
                    null,
                    1,
                    composerImpl,
                    390,
                    2
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit previewEdit(androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldCompose || !composerImpl.getSkipping())) {
            // Same call as the new-product preview, but in EDIT mode and with null where the draft
            // list was.
            AddCustomProductViewKt.AddCustomProductView(
                    new AddCustomProductState(
                            false,
                            EditMode.EDIT,
                            null,
                            null,
                            false,
                            false,
                            false,
                            125,
                            null
                    ),
                    null,
                    1,
                    composerImpl,
                    390,
                    2
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit previewTitle(androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldCompose || !composerImpl.getSkipping())) {
            // The title string is resolved through stringResource during composition, so it
            // follows the current configuration. It is drawn with the body typography and the
            // secondary text color.
            String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(ResIds.titleText, composerImpl, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int stability = AppTheme.stability;
            long textColor = theme.colors(composerImpl, stability).getTextSecondary();
            StyledTextKt.styledText(
                    null,
                    text,
                    theme.typography(composerImpl, stability).getBody(),
                    null,
                    0,
                    0,
                    textColor,
                    0,
                    false,
                    null,
                    null,
                    composerImpl,
                    0,
                    0,
                    1977
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
