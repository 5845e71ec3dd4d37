/*
 * Draws a titled card with a fixed label, the theme's productColor as background and the shared
 * labelColor, through DialogContent.showTitledCard. ProductText follows the Compose
 * restartable-group pattern: it works out dirty flags for its one modifier parameter, skips the
 * body when nothing changed, and registers a restart callback. renderProductText and
 * renderProductTextImpl rerun it with the force bit set.
 */
package app.ui5;

import app.components.DispatchLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import palette.AppColors;
import ui2.AppTheme;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public abstract class ProductTextKt {

    public static Unit renderProductText(int changed, int defaults, Modifier modifier, Composer composer, int ignored) {
        return renderProductTextImpl(modifier, changed, defaults, composer, ignored);
    }

    public static final void ProductText(Modifier modifier, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1374584830);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            // A defaulted modifier is marked static (6), so the composer is never asked about it.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // This skips only when dirty & 3 equals 2, meaning the modifier is known unchanged and
        // force bit 0 is clear. For example, changed = 2 with skipping on goes to skipToGroupEnd.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            long background = AppTheme.INSTANCE.colors(composerImpl, AppTheme.LOCAL_COLORS).productColor();
            String str = "ПРОДУКТ";
            long labelColor = AppColors.INSTANCE.labelColor();
            // The final 48 sets default bits 4 and 5, which cover the enabled and selected
            // arguments.
            DialogContent.showTitledCard(modifier, str, labelColor, background, false, false, composerImpl, (dirty & 14) | 48, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new DispatchLambda(modifier, changed, defaults, 3));
        }
    }


    private static final Unit renderProductTextImpl(Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        ProductText(modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }
}
