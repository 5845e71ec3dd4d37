/*
 * Draws a placeholder layout. drawList passes its content through ShimmerAnimatedVisibility,
 * driven by visible. listScreen builds a column holding a row of three placeholder chips, then a
 * 320-high block and a 56-high block, separated by 16-unit spacers. Each node is emitted by hand
 * with startNode, a create-or-reuse step, a fixed sequence of setters and a matching endNode, so
 * starts and ends must stay paired in nesting order. renderList and renderListItem are the public
 * entry points; drawListInternal re-enters drawList.
 */
package app.recipe.random;

import app.combinators.Alignment;
import app.combinators.AlignmentValue;
import app.combinators.ComposedModifiers;
import androidx.compose.ui.Modifier;
import app.comments3.DispatchLambda;
import app.compose.helpers.LayoutHelpers;
import app.compose.lambda.ComposableLambdaFactory;
import app.compose.runtime.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.RecomposeScope;
import app.coroutines7.Unit;
import app.graphics.AlphaModifier;
import app.recipe.text.RecipeStrings;
import ui2.AppTheme;
import ui.button.TextLayoutOptions;
import app.ui.core.Arrangements;
import app.ui.core.BoxComposables;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasureState;
import app.ui.core.ModifierHolder;
import app.ui.core.ModifierPadding;
import app.ui.core.RowLayout;
import app.ui.core.RowMeasureState;
import app.ui.core.SizeModifiers;
import app.ui.interaction.BackgroundModifiers;
import app.ui.label.LabelText;
import app.ui.core.TextStyleDefaults;
import shimmer.ShimmerVisibilityKt;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui.layout.ComposeNodeHolder;
import ui.layout.ComposeNodeSetter;
import ui.layout.ComposeNodeUpdater;
import welnevio.ui.ComposableDispatch;

public abstract class ListScreens {

      public static Unit renderList(Modifier modifier, boolean visible, int changed, int defaults, Composer composer, int recomposeFlags) {
         return drawListInternal(modifier, visible, changed, defaults, composer, recomposeFlags);
      }

      public static Unit renderListItem(Modifier modifier, Composer composer, int changed) {
         return listScreen(modifier, composer, changed);
      }

      /**
       * Restartable composable with two parameters. The modifier uses the bits masked by 6 and
       * visible those masked by 48, in both changed and dirty. Bit 1 of defaults means no modifier
       * was supplied.
       */
      public static final void drawList(Modifier modifier, boolean visible, Composer composer, int changed, int defaults) {
         ComposerImpl composerImpl = (ComposerImpl)composer;
         composerImpl.startRestartGroup(-1505513782);
         int dirty;
         // A missing modifier is marked 6 without comparing. Otherwise it is compared only if the
         // caller left its bits clear: 4 means changed, 2 means unchanged.
         if ((defaults & 1) != 0) {
            dirty = changed | 6;
         } else if ((changed & 6) == 0) {
            boolean modifierChanged = composerImpl.changed(modifier);
            if (modifierChanged) {
               dirty = changed | 4;
            } else {
               dirty = changed | 2;
            }
         } else {
            dirty = changed;
         }

         // visible is compared only when the caller left its bits clear: 32 marks it changed, 16
         // unchanged.
         if ((changed & 48) == 0) {
            if (composerImpl.changedBoolean(visible)) {
               dirty |= 32;
            } else {
               dirty |= 16;
            }
         }

         Modifier resolvedModifier;
         // Skipping needs both slots unchanged. With changed 0, defaults 0 and both values the
         // same, dirty is 2 | 16 = 18, and 18 & 19 = 18, so it skips when allowed. A new visible
         // gives 2 | 32 = 34, and 34 & 19 = 2, so it recomposes.
         if (((dirty & 19) != 18 || !composerImpl.getSkipping())) {
            if ((defaults & 1) != 0) {
               resolvedModifier = Modifier.Companion;
            } else {
               resolvedModifier = modifier;
            }

            // Forwards the modifier bits (dirty & 14) and visible bits (dirty & 112) with a
            // constant 384. The content lambda is keyed and captures the resolved modifier.
            ShimmerVisibilityKt.ShimmerAnimatedVisibility(resolvedModifier, visible, ComposableLambdaFactory.create(-323121785, new DispatchLambda(resolvedModifier, 4), composerImpl), composerImpl, dirty & 14 | 384 | dirty & 112, 0);
         } else {
            composerImpl.skipToGroupEnd();
            // On the skip path the argument is kept as given, not replaced by the default.
            resolvedModifier = modifier;
         }

         RecomposeScope scope = composerImpl.endRestartGroup();
         if (scope != null) {
            // The restart block receives the resolved modifier, visible and the original changed
            // and defaults, not dirty.
            scope.block = new ComposableDispatch(resolvedModifier, visible, changed, defaults, 6);
         }

      }

      /**
       * Needs a non-null modifier, because the column modifier is built by calling then on it.
       */
      private static final Unit listScreen(Modifier modifier, Composer composer, int changed) {
         // Runs unless the low two bits read 2 and the composer is skipping. For example, changed
         // 2 can skip, while 0 or 3 always emits.
         boolean shouldRun = (changed & 3) != 2;
         int forceFlag = changed & 1;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         if ((shouldRun || !composerImpl.getSkipping())) {
            // Column node: a row of placeholder chips followed by two placeholder blocks
            Modifier columnModifier = modifier.then(SizeModifiers.FILL_MAX_SIZE);
            ColumnMeasureState columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, Alignment.START, composerImpl, 0);
            // Position hash, applied later with setIfChanged so an unchanged value is not written
            // again.
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext columnLocals = composerImpl.currentCompositionContext();
            // The column modifier, which fills the available size, is materialized before its node
            // opens.
            Modifier materializedColumn = ComposedModifiers.materialize(composerImpl, columnModifier);
            ComposeNodeHolder.COMPANION.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeFactories.CONSTRUCTOR;
            // Opens the column. A new node is created only while inserting; otherwise the existing
            // node is reused.
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }
            // Setter order is fixed: measure policy, locals, key hash, updater, modifier. These
            // setter objects are reused for every nested node below.
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposerKt.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocals = ComposeNodeFactories.SET_LOCALS;
            ComposerKt.set(composerImpl, columnLocals, setLocals);
            Integer columnHashKey = columnHash;
            ComposeNodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
            ComposerKt.setIfChanged(composerImpl, columnHashKey, setKeyHash);
            ComposeNodeUpdater updateNode = ComposeNodeFactories.UPDATE_NODE;
            ComposerKt.applyUpdater(composerImpl, updateNode);
            ComposeNodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposerKt.set(composerImpl, materializedColumn, setModifier);

            // Row node with the chips
            ModifierHolder fillWidth = SizeModifiers.FILL_MAX_WIDTH;
            // SPACE_BETWEEN pushes the left and right chips to the row's edges, with the square
            // box between them. Children are centred vertically.
            RowMeasureState rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.SPACE_BETWEEN, Alignment.CENTER_VERTICALLY, composerImpl, 6);
            int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext rowLocals = composerImpl.currentCompositionContext();
            // fillWidth is reused below as the base of both large blocks.
            Modifier rowModifier = ComposedModifiers.materialize(composerImpl, fillWidth);
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, rowPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, rowLocals, setLocals);
            // Receives the same key-hash setter and updater that the column applied with separate
            // calls.
            LayoutHelpers.setHashAndUpdate(rowHash, composerImpl, setKeyHash, composerImpl, updateNode);
            ComposerKt.set(composerImpl, rowModifier, setModifier);

            Modifier.Companion companion = Modifier.Companion;
            Modifier leftChipWidth = SizeModifiers.wrapContentWidth(companion);
            float chipSize = 36;
            // chipSize (36) sets the height of all three chips and the width of the middle square.
            Modifier leftChipHeight = SizeModifiers.height(leftChipWidth, chipSize);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.FLAGS;
            // The left chip's width follows its content; its background is the placeholder colour
            // in the theme's small shape.
            Modifier leftChipModifier = BackgroundModifiers.background(leftChipHeight, theme.colors(composerImpl, themeFlags).placeholder(), theme.shapes(composerImpl, themeFlags).small());
            AlignmentValue topStart = Alignment.TOP_START;
            // topStart is shared by both chip boxes.
            MeasurePolicy leftBoxPolicy = BoxComposables.boxMeasurePolicy(topStart, false);
            int leftBoxHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext leftBoxLocals = composerImpl.currentCompositionContext();
            Modifier leftBoxModifier = ComposedModifiers.materialize(composerImpl, leftChipModifier);
            // Opens the left chip box inside the row.
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, leftBoxPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, leftBoxLocals, setLocals);
            LayoutHelpers.setHashAndUpdate(leftBoxHash, composerImpl, setKeyHash, composerImpl, updateNode);
            ComposerKt.set(composerImpl, leftBoxModifier, setModifier);
            // Invisible label that gives the chip its size
            Modifier hiddenLabelModifier = AlphaModifier.alpha(companion, 0.0F);
            // The label text comes from the LEFT_LABEL string resource.
            String leftLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(RecipeStrings.LEFT_LABEL, composerImpl, 0);
            TextStyleDefaults textDefaults;
            // textDefaults is assigned inside this expression and read again for the right label,
            // so this statement must run first.
            TextLayoutOptions leftOptions = new TextLayoutOptions((textDefaults = TextStyleDefaults.INSTANCE).primaryColor(), TextLayoutOptions.Side.LEFT, false, 4, null);
            // The same flags value is passed to both labels.
            int labelFlags = TextLayoutOptions.STABILITY << 6 | 6;
            LabelText.show(hiddenLabelModifier, leftLabel, leftOptions, null, null, composerImpl, labelFlags, 24);
            // Closes the left chip, so the next box is a sibling in the row.
            composerImpl.endNode(true);

            // Middle square: 36 by 36, same colour and small shape, no content.
            BoxComposables.box(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.width(companion, chipSize), chipSize), theme.colors(composerImpl, themeFlags).placeholder(), theme.shapes(composerImpl, themeFlags).small()), composerImpl, 0);

            // The right chip mirrors the left: content width, height 36, placeholder colour, small
            // shape.
            Modifier rightChipModifier = BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.wrapContentWidth(companion), chipSize), theme.colors(composerImpl, themeFlags).placeholder(), theme.shapes(composerImpl, themeFlags).small());
            MeasurePolicy rightBoxPolicy = BoxComposables.boxMeasurePolicy(topStart, false);
            int rightBoxHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext rightBoxLocals = composerImpl.currentCompositionContext();
            Modifier rightBoxModifier = ComposedModifiers.materialize(composerImpl, rightChipModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, rightBoxPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, rightBoxLocals, setLocals);
            LayoutHelpers.setHashAndUpdate(rightBoxHash, composerImpl, setKeyHash, composerImpl, updateNode);
            ComposerKt.set(composerImpl, rightBoxModifier, setModifier);
            // The right label is also fully transparent; it uses secondaryColor and Side.RIGHT
            // with the RIGHT_LABEL text.
            LabelText.show(AlphaModifier.alpha(companion, 0.0F), androidx.compose.ui.res.StringResources_androidKt.stringResource(RecipeStrings.RIGHT_LABEL, composerImpl, 0),
                    new TextLayoutOptions(textDefaults.secondaryColor(), TextLayoutOptions.Side.RIGHT, false, 4, null), null, null, composerImpl, labelFlags, 24);
            // The first endNode closes the right chip and the next closes the row; dropping either
            // would nest later blocks inside the row.
            composerImpl.endNode(true);
            composerImpl.endNode(true);

            // Below the row come a 16 spacer, a full-width 320-high block in the large shape,
            // another 16 spacer and a 56-high block.
            float spacing = 16;
            ModifierPadding.spacer(composerImpl, SizeModifiers.height(companion, spacing));
            BoxComposables.box(BackgroundModifiers.background(SizeModifiers.height(fillWidth, 320), theme.colors(composerImpl, themeFlags).placeholder(), theme.shapes(composerImpl, themeFlags).large()), composerImpl, 0);
            ModifierPadding.spacer(composerImpl, SizeModifiers.height(companion, spacing));
            BoxComposables.box(BackgroundModifiers.background(SizeModifiers.height(fillWidth, 56), theme.colors(composerImpl, themeFlags).placeholder(), theme.shapes(composerImpl, themeFlags).large()), composerImpl, 0);
            // Closes the column opened at the start of the method.
            composerImpl.endNode(true);
         } else {
            // Skipped recomposition leaves every node above untouched.
            composerImpl.skipToGroupEnd();
         }
         return Unit.INSTANCE;
      }

      private static final Unit drawListInternal(Modifier modifier, boolean visible, int changed, int defaults, Composer composer, int recomposeFlags) {
         // Sets the low changed bit before passing changed through updateChangedFlags, then
         // re-enters drawList.
         drawList(modifier, visible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
         return Unit.INSTANCE;
      }

}
