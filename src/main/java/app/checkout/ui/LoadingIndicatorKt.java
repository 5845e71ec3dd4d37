/*
 * Draws a full-width row: a leading icon tinted with the theme accent, a text line that takes the
 * remaining width and falls back to a string resource when no text is given, and a trailing icon
 * tinted with the icon color. renderLoading follows the Compose calling convention. It opens a
 * restart group, builds dirty bits from changed and defaults to decide whether it may skip, emits
 * the row node, and registers a block for recomposition. show is the entry point that takes text
 * first and forwards through showUpdated.
 */
package app.checkout.ui;

import app.coroutines7.Unit;

import app.combinators.Alignment;
import app.combinators.BoxLayout;
import androidx.compose.ui.Modifier;
import app.combinators.VerticalAlignment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.RecomposeScope;

import app.foundation.PainterImageKt;

import app.graphics.ColorFilterParams;

import app.icons.AppIcons;

import app.painter.Painter;

import app.storecart2.ErrorDefaults;

import ui2.AppTheme;

import app.ui.components3.StyledTextKt;

import app.ui.core.MaterialTheme;
import app.ui.core.MeasurePolicy;
import app.ui.core.ModifierPadding;
import app.ui.core.RowAlignment;
import app.ui.core.RowLayout;
import app.ui.core.RowWeight;
import app.ui.core.TextStyleDefaults;

import app.utils.Preconditions;

import ui.layout.ColorSchemeHolder;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;

import welnevio.ui.RenderLoadingLambda;

public abstract class LoadingIndicatorKt {
    /**
     * Calls renderLoading again after passing changed, with bit 0 set, through updateChangedFlags;
     * Compose reads bit 0 as a request to run the body instead of skipping it.
     */
    private static Unit showUpdated(Modifier modifier2, String text, int i, int i2, Composer composer, int i3) {
        renderLoading(modifier2, text, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Takes text before modifier and returns Unit, so it can serve as the target of a
     * value-returning lambda.
     */
    public static Unit show(String text, Modifier modifier2, int i, int i2, Composer composer, int i3) {
        return showUpdated(modifier2, text, i, i2, composer, i3);
    }

    /**
     * Row with a leading icon, a weighted text line (a default message when {@code text} is null)
     * and a trailing icon.
     */
    public static final void renderLoading(Modifier modifier, String text, Composer composer, int changed, int defaults) {
        int modifierFlag;
        int dirty;
        Modifier modifier2;
        Modifier filledModifier;
        String str = text;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; the key identifies this
        // call in the slot table.
        composerImpl.startRestartGroup(-1266409575);
        // Bit 0 of defaults means the caller left modifier out. Setting bits 1 and 2 (changed | 6)
        // marks that slot as settled, so it is not compared here and Modifier.Companion is
        // used below.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else {
            // When bits 1–2 are zero the caller did not know whether modifier changed, so the
            // composer compares it: 4 marks changed, 2 marks same.
            if ((changed & 6) == 0) {
                modifierFlag = composerImpl.changed(modifier) ? 4 : 2;
            } else {
                modifierFlag = 0;
            }
            modifier2 = modifier;
            dirty = changed | modifierFlag;
        }
        // Same test for text in bits 4–5: 32 marks changed, 16 marks same.
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(str) ? 32 : 16;
        }
        // Mask 19 keeps the force bit and the low bit of each slot, and 18 means both slots are
        // the same with no force. Example: modifier same (2) and text same (16) give 18, so a
        // skipping composer jumps to the group end. A changed text gives 2 | 32 = 34, and 34 & 19
        // = 2, so the row is drawn again.
        if (((dirty & 19) != 18 || !composerImpl.getSkipping())) {
            if ((defaults & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            // The caller's modifier comes first and full width is appended after it.
            filledModifier = modifier2.then(MaterialTheme.fillMaxWidth);
            MeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(TextStyleDefaults.start, Alignment.top, composerImpl, 6);
            // Hash, locals and materialized modifier are read before the node starts so the
            // setters below can apply them to it.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = BoxLayout.materializeModifier(composerImpl, filledModifier);
            ColorSchemeHolder.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, measurePolicy, ComposeNodeFactories.setMeasurePolicy);
            ComposerKt.set(composerImpl, localMap, ComposeNodeFactories.setCompositionLocals);
            ComposerKt.updateCompoundKeyHash(composerImpl, hashCode, ComposeNodeFactories.setCompoundKeyHash);
            ComposerKt.applyOnReuse(composerImpl, ComposeNodeFactories.onReuse);
            ComposerKt.set(composerImpl, materialized, ComposeNodeFactories.setModifier);
            VerticalAlignment verticalAlignment = Alignment.centerVertically;
            // Shared by the leading and trailing icons.
            float iconSize = 24;
            Modifier leadingModifier = MaterialTheme.size(new RowAlignment(verticalAlignment), iconSize);
            AppIcons appIcons = AppIcons.INSTANCE;
            Painter leadingPainter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(appIcons.leadingIcon(), composerImpl, 0);
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.stable;
            long leadingTint = appTheme.colors(composerImpl, themeFlags).accentColor();
            PainterImageKt.painterImage(leadingPainter, null, leadingModifier, null, null, 0.0F, new ColorFilterParams(leadingTint, 5), composerImpl, 56, 56);
            // With the weight fixed at 1.0 the check passes and the clamp keeps 1.0, so the text
            // takes all the row width the two icons leave.
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            Modifier padding = ModifierPadding.symmetricPadding(new RowWeight(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true).then(new RowAlignment(verticalAlignment)), 4, 0.0F, 2);
            // The two branches use separate replace-group keys, so the composer keeps the slots of
            // the resource lookup apart from the branch that uses text as given.
            if (text == null) {
                composerImpl.startReplaceGroup(853305773);
                str = androidx.compose.ui.res.StringResources_androidKt.stringResource(ErrorDefaults.message, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(853305308);
                composerImpl.end(false);
            }
            StyledTextKt.styledText(padding, str, appTheme.typography(composerImpl, themeFlags).bodyStyle(), null, 1, 0, 0L, 2, false, null, null, composerImpl, 12607488, 0, 1896);
            Modifier trailingModifier = MaterialTheme.size(ModifierPadding.padding(new RowAlignment(verticalAlignment), 8, 0.0f, 0.0f, 0.0f, 14), iconSize);
            Painter trailingPainter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(appIcons.trailingIcon(), composerImpl, 0);
            long trailingTint = appTheme.colors(composerImpl, themeFlags).iconColor();
            PainterImageKt.painterImage(trailingPainter, null, trailingModifier, null, null, 0.0F, new ColorFilterParams(trailingTint, 5), composerImpl, 56, 56);
            // true closes the node group opened by startReusableNode.
            composerImpl.end(true);
        } else {
            // Nothing changed and skipping is allowed, so the previous output is kept as it is.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        // endRestartGroup can return null; otherwise the scope gets a block built from this call's
        // arguments, which the composer runs when the scope is invalidated.
        if (scope != null) {
            scope.block = new RenderLoadingLambda(modifier2, text, changed, defaults, 1);
        }
    }
}
