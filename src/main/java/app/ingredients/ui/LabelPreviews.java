package app.ingredients.ui;

import app.recipe.form.PhotoDefaults;
import app.testing.TestTagModifier;
import app.ui.components3.StyledTextKt;
import ui2.AppTheme;

public final class LabelPreviews {

    public static final LabelPreviews INSTANCE = new LabelPreviews();

    /**
     * PreviewDispatcher(0) calls showLabel, so this wrapper draws renderLabel. It is built once
     * per class load.
     */
    private static mp.f_2 cachedLabel =
            new r1.d_2(new PreviewDispatcher(0), false, -103612944);

    public static xo.e0_2 showLabel(j1.p_2 composer, int i) {
        return renderLabel(composer, i);
    }

    private static final xo.e0_2 renderLabel(j1.p_2 composer, int i) {
        // Draws unless the low two bits of i equal 2, so i = 2 skips and i = 3 draws. Bit 0 goes
        // to U as force.
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            // The tag is a literal string, and anything locating the label by tag must change
            // along with it.
            x1.q_2 modifier = TestTagModifier.testTag(x1.n_2.a, "UgcNationalKitchenLabel");
            String label = com.bumptech.glide.d_2.x0(composerImpl, PhotoDefaults.nationalKitchenLabel);
            AppTheme appTheme = AppTheme.INSTANCE;
            int flags = AppTheme.themeFlags;
            long color = appTheme.colors(composerImpl, flags).textSecondary();
            StyledTextKt.styledText(modifier, label, appTheme.typography(composerImpl, flags).body(), null, 0, 0, color, 0, false, null, null, composerImpl, 6, 0, 1976);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    public final mp.f_2 getLabelFunction() {
        return cachedLabel;
    }

}
