package app.shopping.ui;

import addproduct.AddCustomProductState;
import addproduct.EditMode;
import addproduct.ProductDraft;

import app.cartui.DispatchFunction;

import app.ui.components3.StyledTextKt;

import ui2.AppTheme;

import app.core.u_2;

import ui.resources.ResIds;

import app.coroutines7.e0_2;

/**
 * Holds three preview lambdas, each built once at class load. Every access returns the same
 * instance.
 */
public final class PreviewComposables {
    public static final PreviewComposables instance = new PreviewComposables();
    private static mp.f_2 lambda1;
    private static mp.f_2 lambda2;
    private static mp.f_2 lambda3;

    static {
        lambda1 = new r1.d_2(
                new DispatchFunction(24),
                false,
                674154174
        );
        lambda2 = new r1.d_2(
                new DispatchFunction(25),
                false,
                393952960
        );
        lambda3 = new r1.d_2(
                new DispatchFunction(26),
                false,
                638991129
        );
    }

    public final mp.f_2 getLambda1() {
        return lambda1;
    }

    /**
     * Public names differ from the bodies they call: previewDefault shows the edit state,
     * previewTitleScreen the title, and previewContent the new-product state.
     */
    public static e0_2 previewDefault(j1.p_2 composer, int changed) {
        return previewEdit(
                composer,
                changed
        );
    }

    public static e0_2 previewTitleScreen(j1.p_2 composer, int changed) {
        return previewTitle(
                composer,
                changed
        );
    }

    public static e0_2 previewContent(j1.p_2 composer, int changed) {
        return previewNewProduct(
                composer,
                changed
        );
    }

    private static final e0_2 previewNewProduct(j1.p_2 composer, int changed) {
        // Skips only when the low two bits are exactly 2. For example, changed = 2 skips, while 0
        // or 3 compose. Bit 0 forces composition.
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(force, shouldCompose)) {
            // New-product preview with two drafts labelled "1" and "2", so the list renders with
            // more than one entry.
            AddCustomProductViewKt.addProductScreen(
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
            composerImpl.X();
        }

        return e0_2.a;
    }

    private static final e0_2 previewEdit(j1.p_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(force, shouldCompose)) {
            // The edit preview passes no draft list, showing the screen without entries.
            AddCustomProductViewKt.addProductScreen(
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
            composerImpl.X();
        }

        return e0_2.a;
    }

    private static final e0_2 previewTitle(j1.p_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(force, shouldCompose)) {
            // Title preview: the titleText resource drawn in body style with the secondary text
            // colour.
            String text = com.bumptech.glide.d_2.x0(composerImpl, ResIds.titleText);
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
            composerImpl.X();
        }

        return e0_2.a;
    }
}
