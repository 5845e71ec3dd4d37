/*
 * Draws a search title bar by calling AppBarKt.AppBar with a title from a string resource and the
 * theme's accent color. DrawSearchBar resolves the default modifier and click callback, checks
 * changed-flags to decide whether to skip, and registers a DispatchLambda as its restart scope.
 * restartSearchBar and restartSearchBarBody re-enter DrawSearchBar with the force bit set.
 * noAction only returns Unit.
 */
package app.compose2;

import app.checkout.ui.ProviderLambda;

import app.food2.AppBarKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose.lambdas.DispatchLambda;

import settings.SettingsKeys;

import ui2.AppTheme;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class SearchSection {
    public static final Unit noAction() {
        return noActionBody();
    }

    /**
     * Takes the callback before the modifier and swaps them for the body call.
     */
    public static final Unit restartSearchBar(kotlin.jvm.functions.Function0 clickCallback, Modifier modifier2, int i, int i2, Composer composer, int i3) {
        return restartSearchBarBody(modifier2, clickCallback, i, i2, composer, i3);
    }

    /**
     * Flags in i use three-bit slots: the modifier in bits 0-2 and the click callback in bits 3-5.
     * Bits 0 and 1 of i2 mark each one as defaulted.
     */
    public static final void DrawSearchBar(Modifier modifier2, kotlin.jvm.functions.Function0 clickCallback, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(515674161);
        // Bits of i2 mark parameters that fall back to their defaults.
        int i5 = i2 & 1;
        int i3;
        Modifier modifier22;
        if (i5 != 0) {
            i3 = i | 6;
            modifier22 = modifier2;
        } else if ((i & 6) == 0) {
            modifier22 = modifier2;
            i3 = i | (composerImpl.changed(modifier2) ? 4 : 2);
        } else {
            modifier22 = modifier2;
            i3 = i;
        }
        int i6 = i2 & 2;
        kotlin.jvm.functions.Function0 clickCallback2;
        if (i6 != 0) {
            i3 |= 48;
            clickCallback2 = clickCallback;
        } else if ((i & 48) == 0) {
            clickCallback2 = clickCallback;
            i3 |= composerImpl.changedInstance(clickCallback) ? 32 : 16;
        } else {
            clickCallback2 = clickCallback;
        }
        // Mask 19 covers the "same" bits 2 and 16 plus the force bit. A result of 18 means both
        // arguments are unchanged, so the body may be skipped.
        if (((i3 & 19) != 18 || !composerImpl.getSkipping())) {
            if (i5 != 0) {
                modifier22 = Modifier.Companion;
            }
            // The default click callback is created once, while the slot still equals Composer.Companion.getEmpty(), and
            // is then reused.
            if (i6 != 0) {
                Object objP = composerImpl.rememberedValue();
                if (objP == Composer.Companion.getEmpty()) {
                    objP = new ProviderLambda(17);
                    composerImpl.updateRememberedValue(objP);
                }
                clickCallback2 = (kotlin.jvm.functions.Function0) objP;
            }
            // The title text is looked up from the SettingsKeys.searchTitle resource on each pass
            // that is not skipped.
            String strX0 = androidx.compose.ui.res.StringResources_androidKt.stringResource(SettingsKeys.searchTitle, composerImpl, 0);
            long jG = AppTheme.THEME.colors(composerImpl, AppTheme.THEME_INDEX).accentColor();
            // The modifier flags (i3 & 14) stay in slot 0. The callback slot shifts by 6, from
            // bits 3-5 to bits 9-11 (mask 7168 covers bits 10-12), so AppBar's fourth parameter
            // gets them. The default mask 468 = 4+16+64+128+256 marks parameters 2, 4, 6, 7 and 8
            // as defaulted. That is why the literal false and null values sit in those positions.
            AppBarKt.AppBar(modifier22, strX0, false, clickCallback2, null, new e2.n_2(jG, 5), null, null, null, composerImpl, (i3 << 6) & 7168 | (i3 & 14), 468);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeU = composerImpl.endRestartGroup();
        if (recomposeScopeU != null) {
            // Stores the resolved modifier and callback with the original i and i2. A later
            // restart therefore applies the default bits again.
            recomposeScopeU.updateScope(new DispatchLambda(modifier22, clickCallback2, i, i2, 9));
        }
    }

    private static final Unit noActionBody() {
        return Unit.INSTANCE;
    }

    private static final Unit restartSearchBarBody(Modifier modifier2, kotlin.jvm.functions.Function0 clickCallback, int i, int i2, Composer composer, int i3) {
        // OR-ing 1 sets the force bit, so the restarted call does not skip.
        DrawSearchBar(modifier2, clickCallback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
