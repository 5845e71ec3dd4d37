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
     * Built once when the class loads and shared by every caller of getPreviewScreen.
     */
    private static mp.f_2 previewScreen =
            new r1.d_2(new PreviewLambdas(28), false, 1737233737);

    private static mp.f_2 previewScreenAlt =
            new r1.d_2(new PreviewLambdas(29), false, -1546964294);

    public static xo.e0_2 ingredientRowPreview(j1.p_2 composer, int i) {
        return renderCard(composer, i);
    }

    /**
     * Ignores composition and only returns the unit value.
     */
    public static xo.e0_2 emptyPreview() {
        return renderNothing();
    }

    public static xo.e0_2 iconPreview(j1.p_2 composer, int i) {
        return renderImage(composer, i);
    }

    private static final xo.e0_2 renderImage(j1.p_2 composer, int i) {
        // Draws unless the low two bits are exactly 2. i = 2 goes to composerImpl.X(), while i =
        // 0, 1 or 3 draws. Bit 0 is passed to U separately as force.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            x1.q_2 size = n2_2.j(x1.n_2.a, 24);
            c3_2.a(com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.primaryIcon(), composerImpl, 0), null, size,
                    AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).iconTint(), composerImpl, 440, 0);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 renderCard(j1.p_2 composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            // Fixed sample data: product id 6983 with a long filler name, AT_PLEASURE measure and
            // amount 234.
            UgcIngredient ingredient = new UgcIngredient(
                    new UgcProduct(6983, "iriureiririureiriureiririureiriureiririureiriureiririure"),
                    IngredientMeasure.AT_PLEASURE, Float.valueOf(234.0f));
            // A new ProviderSwitch is made only when P returns j1.o_2.a. Otherwise whatever P
            // returned is reused as onClick.
            Object remembered = composerImpl.P();
            if (remembered == j1.o_2.a) {
                remembered = new ProviderSwitch(26);
                composerImpl.p0(remembered);
            }
            mp.a_2 onClick = (mp.a_2) remembered;
            IngredientListKt.ingredientRowInternal(x1.n_2.a, ingredient, onClick, composerImpl, 390, 0);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 renderNothing() {
        return xo.e0_2.a;
    }

    public final mp.f_2 getPreviewScreen() {
        return previewScreen;
    }
}
