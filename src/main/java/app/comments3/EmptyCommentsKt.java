/*
 * Draws the placeholder shown when there are no comments. It is a full-size column centered both
 * ways, holding one caption-styled text in the theme's secondary text color, test-tagged and
 * padded 16 on each side. emptyComments decides from its changed and defaults bits whether to emit
 * the node or skip it, and it registers a restart block with the recompose scope. The restart
 * entry points re-enter emptyComments with bit 0 added to the changed flags.
 */
package app.comments3;

import layout.SizeModifiers;

import app.core.RecomposeScope;
import app.core.CompositionContext;

public abstract class EmptyCommentsKt {
    public static app.coroutines7.Unit emptyCommentsRestart(int changed, int defaults, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer,
            int changedArg) {
        return emptyCommentsRestartBody(modifier, changed, defaults, composer, changedArg);
    }

    public static final void emptyComments(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(782285828);
        // Bit 0 of defaults means the caller omitted the modifier. In that case both dirty bits
        // for it are forced on (6), and the empty modifier replaces the passed value only inside
        // the emit path.
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        // Skipping is possible only when the low two bits equal 2, meaning the modifier is known
        // unchanged and bit 0 is clear. Example: changed 0 with an unchanged modifier gives dirty
        // 2, which may skip; a changed modifier gives 4, and 4 & 3 is 0, so the body runs.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier emptyModifier = app.combinators.EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                actualModifier = emptyModifier;
            }
            androidx.compose.ui.Modifier filledModifier = actualModifier.then(SizeModifiers.FILL_SIZE);
            app.combinators.HorizontalAlignment horizontalAlignment = app.combinators.Alignment.CENTER_HORIZONTALLY;
            layout.ColumnPolicy columnPolicy = layout.ColumnPolicies.columnPolicy(layout.Arrangements.CENTER, horizontalAlignment, composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentLocalMap();
            androidx.compose.ui.Modifier materialized = app.combinators.BoxLayout.materialize(composerImpl, filledModifier);
            nodes.UiNode.Companion.getClass();
            nodes.NodeConstructor constructor = nodes.UiNodeSetters.CONSTRUCTOR;
            // The node is created on first insertion and reused afterwards; the setters below must
            // run before end(true) closes it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            app.core.ComposerKt.set(composerImpl, columnPolicy, nodes.UiNodeSetters.SET_MEASURE_POLICY);
            app.core.ComposerKt.set(composerImpl, localMap, nodes.UiNodeSetters.SET_LOCAL_MAP);
            app.core.ComposerKt.setKeyHash(composerImpl, keyHash, nodes.UiNodeSetters.SET_KEY_HASH);
            app.core.ComposerKt.runInitializer(composerImpl, nodes.UiNodeSetters.INITIALIZER);
            app.core.ComposerKt.set(composerImpl, materialized, nodes.UiNodeSetters.SET_MODIFIER);
            float horizontalPadding;
            // The text gets its own padded modifier built from the empty modifier; the caller's
            // modifier only sizes the column. Each set bit of mask 10 lines up with a zero
            // argument.
            androidx.compose.ui.Modifier placeholderModifier = testing.TestTags.testTag(
                    layout.Paddings.paddingMasked(emptyModifier, horizontalPadding = 16, 0.0F, horizontalPadding, 0.0F, 10), "CommentsEmptyCommentsPlaceholder");
            String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(strings.CommentStrings.EMPTY_MESSAGE, composerImpl, 0);
            ui2.AppTheme appTheme = ui2.AppTheme.INSTANCE;
            int themeKey = ui2.AppTheme.KEY;
            long messageColor = appTheme.colors(composerImpl, themeKey).secondaryText();
            texts.TextKt.text(placeholderModifier, message, appTheme.typography(composerImpl, themeKey).caption(), new textalign.TextAlign(3), 0, 0, messageColor, 0,
                    false, null, null, composerImpl, 6, 0, 1968);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart block is stored.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new app.compose.lambdas.ModifierFunction2Dispatch(actualModifier, changed, defaults, 6);
        }
    }

    private static final app.coroutines7.Unit emptyCommentsRestartBody(androidx.compose.ui.Modifier modifier, int changed, int defaults,
            androidx.compose.runtime.Composer composer, int changedArg) {
        emptyComments(modifier, composer, app.core.ComposerKt.updateChangedFlags(changed | 1), defaults);
        return app.coroutines7.Unit.INSTANCE;
    }
}
