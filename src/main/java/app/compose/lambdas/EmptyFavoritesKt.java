/*
 * Draws the empty-favorites screen inside a restart group as a column holding a title, a spacer,
 * an image from a bundled asset path and a description. drawEmptyFavorites settles the changed
 * flags for its one optional modifier. It skips the body when those flags allow it and the
 * Composer is skipping. It registers a selector-0 ModifierFunction2Dispatch as its restart lambda,
 * which leads back through renderEmptyFavorites and recomposeEmptyFavorites into
 * drawEmptyFavorites.
 */
package app.compose.lambdas;

import app.contentypes.ContentTypeIds;
import app.imageloader2.AsyncImageKt;
import app.ui.components3.StyledTextKt;
import ui2.AppTheme;

import app.ui.q0_2;

import e2.v_2;

import app.ui.core.a1_2;
import app.ui.core.n2_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;

public abstract class EmptyFavoritesKt {
    /**
     * Only reorders arguments: ModifierFunction2Dispatch hands over the two ints before the
     * modifier, while recomposeEmptyFavorites takes the modifier first.
     */
    public static kotlin.Unit renderEmptyFavorites(int changed, int i9, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer s, int ignored) {
        return recomposeEmptyFavorites(modifier, changed, i9, s, ignored);
    }

    public static final void drawEmptyFavorites(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer s, int changed, int i9) {
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl) s;
        c.startRestartGroup(1284213472);
        // Bit 0 of i9 is the default mask for modifier.
        int i3 = i9 & 1;
        int i;
        androidx.compose.ui.Modifier modifier2;
        if (i3 != 0) {
            i = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            i = changed | (c.changed(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            i = changed;
        }
        // Example: changed = 0, i9 = 0 and an unchanged modifier give i = 2, so a skipping
        // Composer skips; a changed modifier gives i = 4, and 4 & 3 = 0 makes the body run.
        if (((i & 3) != 2 || !c.getSkipping())) {
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            if (i3 != 0) {
                modifier2 = modifierCompanion;
            }
            // Column holding the title, the illustration and the description
            androidx.compose.ui.Alignment.Horizontal alignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            h0.c0_2 measurePolicy = h0.a0_2.a(h0.n_2.c, alignment, c, 48);
            int i4 = c.getCompoundKeyHash();
            CompositionLocalMap l = c.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier2C = androidx.compose.ui.ComposedModifierKt.materializeModifier(c, modifier2);
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Must be closed by the endNode after the last child; the node is created from the
            // ComposeUiNode constructor only while inserting and is reused otherwise.
            c.startReusableNode();
            if (c.getInserting()) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            j1.j_2.H(c, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j1.j_2.H(c, l, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j1.j_2.w(c, i4, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j1.j_2.D(c, x2.g_2.h);
            j1.j_2.H(c, modifier2C, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            a1_2 columnScope = new a1_2(alignment);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.emptyFavoritesTitle, c, 0);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeKey = AppTheme.stable;
            StyledTextKt.styledText(columnScope, title, appTheme.getTypography(c, themeKey).titleStyle(), new t3.k_2(3), 0, 0, 0L, 0, false, null, null, c, 0, 0, 2032);
            // The same 32 value feeds both the spacer's modifier and the image's modifier chain.
            float dpVal3 = 32;
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.j(modifierCompanion, dpVal3), c, 0);
            AsyncImageKt.asyncImageContent(q0_2.o(alignment, h0.c_2.j(h0.c_2.C(modifierCompanion, dpVal3, 0.0F, 2).f(n2_2.a), 1.0F)),
                    "pictures/static/ic_empty_favorite.png", null, null, 0, v_2.h, null, null, null, null, null, null,
                    null, 0, c, 196656, 0, 16348);
            StyledTextKt.styledText(q0_2.o(alignment, h0.c_2.E(modifierCompanion, 0.0F, 24, 0.0F, 0.0F, 13)), androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.emptyFavoritesText, c, 0),
                    appTheme.getTypography(c, themeKey).bodyStyle(), new t3.k_2(3), 0, 0, 0L, 0, false, null, null, c, 0, 0, 2032);
            c.endNode();
        } else {
            c.skipToGroupEnd();
        }
        // A null result means no restart scope was recorded, so nothing is registered.
        ScopeUpdateScope recomposeScopeU = c.endRestartGroup();
        if (recomposeScopeU != null) {
            // Captures modifier2, which is Modifier.Companion once the default was applied in the
            // drawing branch, together with the original changed and i9 rather than the computed
            // i.
            recomposeScopeU.updateScope(new ModifierFunction2Dispatch(modifier2, changed, i9, 0));
        }
    }

    private static final kotlin.Unit recomposeEmptyFavorites(androidx.compose.ui.Modifier modifier, int changed, int i9, androidx.compose.runtime.Composer s, int ignored) {
        // Sets bit 0 of changed before updateChangedFlags adjusts it, then redraws with the stored
        // modifier and mask.
        drawEmptyFavorites(modifier, s, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), i9);
        return kotlin.Unit.INSTANCE;
    }
}
