/*
 * Builds placeholder layouts by driving ComposerImpl directly. Title composes a full-size column
 * holding a shimmer-brushed header row, a wide bar, a row of four chip blocks and four
 * PlaceholderRow stacks, each block painted in the theme palette's placeholder color with rounded
 * corners. Toggle hands a composable lambda to shimmerVisibility. The public render methods only
 * forward, reordering arguments where needed, and the restart methods re-enter PlaceholderRow and
 * Toggle with the force bit set. Every startNode must be closed by end(true) and every replace
 * group by end(false), in nesting order.
 */
package recipe.order.ui;

import app.comments3.DispatchLambda;

import app.compose.lambdas.ModifierFunction2Dispatch;

import app.coroutines7.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.RecomposeScopeImpl;

import app.combinators.Alignment;
import app.combinators.BoxLayout;
import app.combinators.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import app.combinators.VerticalAlignment;

import app.ui.core.AlignmentSpec;
import app.ui.core.ArrangementSpec;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasurePolicy;
import app.ui.core.DividerLine;
import app.ui.core.MaterialTheme;
import app.ui.core.ModifierPadding;
import app.ui.core.RowLayout;
import app.ui.core.RowMeasurePolicy;
import app.ui.core.TextStyleDefaults;

import app.ui.interaction.BackgroundKt;

import e2.ColorKt;
import e2.ColorValue;

import e10.ImageComposables;

import outline.ComposerOutlines;

import p0.RoundedCornerShapes;

import r1.ComposableLambdaFactory;
import r1.ComposableLambdaImpl;

import shimmer.ShimmerVisibilityKt;

import ui.layout.ColorSchemeHolder;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui.layout.NodeDescriptor;
import ui.layout.NodeSetter;

import ui2.AppTheme;

import welnevio.ui.ComposableDispatch;

public abstract class ComposableScreens {
    /**
     * Forwards unchanged to Title. The int is Title's changed-flag word, and Title reads only its
     * low bits.
     */
    public static Unit renderTitle(Modifier modifier2, Composer composer, int i1) {
        return Title(modifier2, composer, i1);
    }

    /**
     * Forwards to restartToggle, which ignores i3 and sets bit 0 on i1 before calling Toggle.
     */
    public static Unit renderToggle(Modifier modifier2, boolean z, int i1, int i2, Composer composer, int i3) {
        return restartToggle(modifier2, z, i1, i2, composer, i3);
    }

    /**
     * Takes the flags before the modifier and reorders them for restartPlaceholderRow, which does
     * not read i3.
     */
    public static Unit renderPlaceholderRow(int i1, int i2, Modifier modifier2, Composer composer, int i3) {
        return restartPlaceholderRow(modifier2, i1, i2, composer, i3);
    }

    /**
     * Composes one column of four rounded placeholder bars inside its own restart group. i1
     * carries the caller's changed flags and i2 the default mask, whose bit 0 means the modifier
     * was omitted and becomes Modifier.Companion.
     */
    private static void PlaceholderRow(Modifier modifier2, Composer composer, int i1, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This group is closed by endRestartGroup below, which both the composing and the skipping
        // branch reach.
        composerImpl.startRestartGroup(200804273);
        int i3 = i2 & 1;
        int i4;
        Modifier modifier;
        // Builds i4, the flag word tested for skipping. A defaulted modifier gets 6, so no
        // comparison runs. Caller-supplied bits in 6 are kept. Otherwise changed() yields 4 for a
        // different modifier or 2 for the same one.
        if (i3 != 0) {
            i4 = i1 | 6;
            modifier = modifier2;
        } else if ((i1 & 6) == 0) {
            modifier = modifier2;
            i4 = (composerImpl.changed(modifier2) ? 4 : 2) | i1;
        } else {
            modifier = modifier2;
            i4 = i1;
        }
        // Skips only when bits 0-1 equal 2, meaning the modifier is the same and force bit 0 is
        // clear. Example: i1 = 0 with an equal modifier gives i4 = 2, so a skipping composer jumps
        // to the group end. A restart passes i1 | 1, so i4 & 3 is 3 and the body runs.
        if (((i4 & 3) != 2 || !composerImpl.getSkipping())) {
            Modifier.Companion companion = Modifier.Companion;
            // The default is applied only inside the composing branch, after the flags were
            // computed from the raw argument.
            if (i3 != 0) {
                modifier = companion;
            }
            HorizontalAlignment start = Alignment.Start;
            ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(TextStyleDefaults.verticalArrangement, start, composerImpl, 48);
            // The 64-bit composite key is folded to an int for the node's key-hash setter.
            int hashCodeLong = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionContext = composerImpl.getCompositionContext();
            Modifier composedFilled = BoxLayout.materialize(composerImpl, modifier);
            ColorSchemeHolder.Instance.getClass();
            ComposeNodeFactory constructor = ComposeNodeFactories.constructor;
            // On first composition the node is created from the factory; later passes reuse the
            // existing node. The setters that follow then apply measure policy, composition
            // context, key hash and modifier to it.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, measurePolicy, ComposeNodeFactories.setMeasurePolicy);
            ComposerKt.set(composerImpl, compositionContext, ComposeNodeFactories.setCompositionContext);
            ComposerKt.setKeyHash(composerImpl, hashCodeLong, ComposeNodeFactories.setCompositeKeyHash);
            ComposerKt.createNode(composerImpl, ComposeNodeFactories.setCompositeKeyHashNode);
            ComposerKt.set(composerImpl, composedFilled, ComposeNodeFactories.setModifier);
            float f1 = 16;
            // First bar: end padding 16, width 124, height 28, in the placeholder color with
            // corners rounded by 8.
            Modifier titleBar = MaterialTheme.height(MaterialTheme.width(ModifierPadding.padding(companion, 0.0F, 0.0F, f1, 0.0F, 11), 124), 28);
            AppTheme theme = AppTheme.instance;
            int index = AppTheme.index;
            long placeholderColor = theme.palette(composerImpl, index).placeholderColor();
            float f2 = 8;
            DividerLine.render(BackgroundKt.background(titleBar, placeholderColor, RoundedCornerShapes.rounded(f2)), composerImpl, 0);
            // Second bar spans the full width, 12 high, 16 below the first. The next two sit 8
            // lower each, and the last is capped at width 208.
            Modifier firstLinePadding = ModifierPadding.padding(companion, 0.0F, f1, 0.0F, 0.0F, 13);
            AlignmentSpec fillMaxWidth = MaterialTheme.fillMaxWidth;
            Modifier firstLine = firstLinePadding.then(fillMaxWidth);
            float f3 = 12;
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(firstLine, f3), theme.palette(composerImpl, index).placeholderColor(), RoundedCornerShapes.rounded(f2)), composerImpl, 0);
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(ModifierPadding.padding(companion, 0.0F, f2, 0.0F, 0.0F, 13).then(fillMaxWidth), f3), theme.palette(composerImpl, index).placeholderColor(), RoundedCornerShapes.rounded(f2)),
                    composerImpl, 0);
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(MaterialTheme.width(ModifierPadding.padding(companion, 0.0F, f2, 0.0F, 0.0F, 13), 208), f3), theme.palette(composerImpl, index).placeholderColor(),
                    RoundedCornerShapes.rounded(f2)), composerImpl, 0);
            // Closes the column node opened by startNode above.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // No block is stored when endRestartGroup returns null.
        RecomposeScopeImpl recomposeScopeImpl = composerImpl.endRestartGroup();
        if (recomposeScopeImpl != null) {
            // The block captures the resolved modifier and the original i1 and i2, not i4, so a
            // rerun computes its flags again.
            recomposeScopeImpl.block = new ModifierFunction2Dispatch(modifier, i1, i2, 15);
        }
    }

    /**
     * Re-entry point. It ignores i3 and ORs bit 0 into i1 before updateChangedFlags, so the rerun
     * never skips at the (i4 & 3) != 2 test.
     */
    private static Unit restartPlaceholderRow(Modifier modifier2, int i1, int i2, Composer composer, int i3) {
        PlaceholderRow(modifier2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i1 | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Shows content inside shimmerVisibility. The modifier defaults to Modifier.Companion and z
     * defaults to true. Bits 4 and 5 of the mask carry z: 32 if changed, 16 if the same, 0x30 when
     * defaulted.
     */
    public static void Toggle(Modifier modifier2, boolean z, Composer composer, int i1, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1555098337);
        // i3 and i5 are the default bits for modifier and z, and i4 gathers the changed flags for
        // both.
        int i3 = i2 & 1;
        int i4;
        if (i3 != 0) {
            i4 = i1 | 6;
        } else if ((i1 & 6) == 0) {
            i4 = (composerImpl.changed(modifier2) ? 4 : 2) | i1;
        } else {
            i4 = i1;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i4 |= 0x30;
        } else if ((i1 & 0x30) == 0) {
            i4 |= composerImpl.changedBoolean(z) ? 32 : 16;
        }
        Modifier modifier;
        // Mask 0x13 takes force bit 0, the modifier's low pair and z's low bit, and 18 means both
        // arguments reported the same. Example: same modifier (2) and same z (16) give 18, which
        // allows a skip. A changed z gives 2 | 32 = 34, and 34 & 0x13 = 2, so the body runs.
        if (((i4 & 0x13) != 18 || !composerImpl.getSkipping())) {
            if (i3 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i5 != 0) {
                z = true;
            }
            // Wraps ComposableDispatch, built with the resolved modifier, as the content lambda
            // for shimmerVisibility.
            ComposableLambdaImpl composableLambdaImplComposableLambda = ComposableLambdaFactory.composableLambda(-1493504226, new ComposableDispatch(modifier2, 3), composerImpl);
            modifier = modifier2;
            // Passes on the modifier bits (i4 & 0xe) and the z bits (i4 & 0x70) and adds 0x180 for
            // the lambda argument.
            ShimmerVisibilityKt.shimmerVisibility(modifier, z, composableLambdaImplComposableLambda, composerImpl, i4 & 0xe | 0x180 | i4 & 0x70, 0);
        } else {
            composerImpl.skipToGroupEnd();
            // modifier is set in both branches, so the restart block sees the defaulted value
            // whenever defaults applied.
            modifier = modifier2;
        }
        RecomposeScopeImpl recomposeScopeImpl = composerImpl.endRestartGroup();
        if (recomposeScopeImpl != null) {
            // The block gets the raw i1 and i2. Because i2 still holds the default bits, a rerun
            // applies the same defaults again.
            recomposeScopeImpl.block = new DispatchLambda(modifier, z, i1, i2, 4);
        }
    }

    /**
     * Composes the whole placeholder screen. It has no startRestartGroup or recompose block of its
     * own, and only chooses between composing and skipToGroupEnd.
     */
    private static Unit Title(Modifier modifier2, Composer composer, int i1) {
        // z is true unless the caller reports the argument unchanged without forcing. Even with z
        // false, the body runs when the composer is not skipping.
        boolean z = (i1 & 3) != 2;
        int i2 = i1 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((z || !composerImpl.getSkipping())) {
            // The outer column fills the available size and is painted in the placeholder color.
            Modifier filled = modifier2.then(MaterialTheme.fillMaxSize);
            AppTheme theme = AppTheme.instance;
            int index = AppTheme.index;
            long screenColor = theme.palette(composerImpl, index).placeholderColor();
            ColorValue background = ColorKt.Background;
            Modifier modifier2Background = BackgroundKt.background(filled, screenColor, background);
            ArrangementSpec verticalArrangement = TextStyleDefaults.verticalArrangement;
            HorizontalAlignment start = Alignment.Start;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(verticalArrangement, start, composerImpl, 0);
            int hashCodeLong = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionContext = composerImpl.getCompositionContext();
            Modifier composedFilled = BoxLayout.materialize(composerImpl, modifier2Background);
            ColorSchemeHolder.Instance.getClass();
            ComposeNodeFactory constructor = ComposeNodeFactories.constructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposerKt.set(composerImpl, columnPolicy, setMeasurePolicy);
            NodeSetter setCompositionContext = ComposeNodeFactories.setCompositionContext;
            ComposerKt.set(composerImpl, compositionContext, setCompositionContext);
            Integer integer = hashCodeLong;
            NodeSetter setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            ComposerKt.setKeyHash(composerImpl, integer, setCompositeKeyHash);
            NodeDescriptor setCompositeKeyHashNode = ComposeNodeFactories.setCompositeKeyHashNode;
            ComposerKt.createNode(composerImpl, setCompositeKeyHashNode);
            NodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposerKt.set(composerImpl, composedFilled, setModifier);
            // The header row starts from the caller's modifier, not the filled outer one. It then
            // takes full width, paddingSymmetric with 16 and 8, and the theme's shimmer brush.
            Modifier headerBackground = BackgroundKt.background(modifier2, theme.palette(composerImpl, index).placeholderColor(), background);
            AlignmentSpec fillMaxWidth = MaterialTheme.fillMaxWidth;
            Modifier headerFilled = headerBackground.then(fillMaxWidth);
            float f2 = 16;
            float f3 = 8;
            Modifier header = ImageComposables.applyBrush(ModifierPadding.paddingSymmetric(headerFilled, f2, f3), theme.effects(composerImpl, index).shimmerBrush(composerImpl, 0), null, composerImpl, 0, 2);
            VerticalAlignment centerVertically = Alignment.CenterVertically;
            // Header children are centered vertically.
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(TextStyleDefaults.horizontalArrangement, centerVertically, composerImpl, 48);
            int headerHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext headerContext = composerImpl.getCompositionContext();
            Modifier headerComposed = BoxLayout.materialize(composerImpl, header);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, headerPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, headerContext, setCompositionContext);
            // setKeyHashAndNode gets the same key-hash setter and node descriptor that the outer
            // column passes to two separate ComposerKt calls.
            ComposerOutlines.setKeyHashAndNode(headerHash, composerImpl, setCompositeKeyHash, composerImpl, setCompositeKeyHashNode);
            ComposerKt.set(composerImpl, headerComposed, setModifier);
            Modifier.Companion companion = Modifier.Companion;
            // A square block of size 64 leads the header row.
            DividerLine.render(BackgroundKt.background(MaterialTheme.size(companion, 64), theme.palette(composerImpl, index).placeholderColor(), RoundedCornerShapes.rounded(f3)), composerImpl, 0);
            // The text column sits 8 from the square and fills the remaining width. It holds a
            // full-width bar and a 165-wide bar, both 16 high, with an 8 spacer between them.
            Modifier textColumn = ModifierPadding.padding(companion, f3, 0.0F, 0.0F, 0.0F, 14).then(fillMaxWidth);
            ColumnMeasurePolicy textColumnPolicy = ColumnLayout.measurePolicy(verticalArrangement, start, composerImpl, 0);
            int textColumnHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext textColumnContext = composerImpl.getCompositionContext();
            Modifier textColumnComposed = BoxLayout.materialize(composerImpl, textColumn);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, textColumnPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, textColumnContext, setCompositionContext);
            ComposerOutlines.setKeyHashAndNode(textColumnHash, composerImpl, setCompositeKeyHash, composerImpl, setCompositeKeyHashNode);
            ComposerKt.set(composerImpl, textColumnComposed, setModifier);
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(ModifierPadding.padding(companion, f3, 0.0F, 0.0F, 0.0F, 14).then(fillMaxWidth), f2), theme.palette(composerImpl, index).placeholderColor(), RoundedCornerShapes.rounded(f3)), composerImpl,
                    0);
            ModifierPadding.spacer(composerImpl, MaterialTheme.height(companion, f3));
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(MaterialTheme.width(ModifierPadding.padding(companion, f3, 0.0F, 0.0F, 0.0F, 14), 165), f2), theme.palette(composerImpl, index).placeholderColor(),
                    RoundedCornerShapes.rounded(f3)), composerImpl, 0);
            // These two end(true) calls close the text column and then the header row, in reverse
            // order of their startNode calls.
            composerImpl.end(true);
            composerImpl.end(true);
            // Back in the outer column: a 16 spacer, then a bar 238 wide and 28 high with 16
            // padding on both sides.
            ModifierPadding.spacer(composerImpl, MaterialTheme.height(companion, f2));
            DividerLine.render(BackgroundKt.background(MaterialTheme.height(MaterialTheme.width(ModifierPadding.padding(companion, f2, 0.0F, f2, 0.0F, 10), 238), 28), theme.palette(composerImpl, index).placeholderColor(), RoundedCornerShapes.rounded(f3)),
                    composerImpl, 0);
            Modifier chipRow = ModifierPadding.padding(companion, f2, f2, f2, 0.0F, 8);
            // The chip row spaces its children 12 apart and aligns them to the top.
            RowMeasurePolicy chipRowPolicy = RowLayout.measurePolicy(TextStyleDefaults.spacedBy(12), Alignment.Top, composerImpl, 6);
            int chipRowHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext chipRowContext = composerImpl.getCompositionContext();
            Modifier chipRowComposed = BoxLayout.materialize(composerImpl, chipRow);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, chipRowPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, chipRowContext, setCompositionContext);
            ComposerOutlines.setKeyHashAndNode(chipRowHash, composerImpl, setCompositeKeyHash, composerImpl, setCompositeKeyHashNode);
            ComposerKt.set(composerImpl, chipRowComposed, setModifier);
            // Each loop sits in a replace group closed by end(false) before the enclosing node's
            // end(true). The four chip blocks are 60 by 40.
            composerImpl.startReplaceGroup(-1803443415);
            for (int i3 = 0; i3 < 4; i3++) {
                DividerLine.render(BackgroundKt.background(MaterialTheme.height(MaterialTheme.width(companion, 60), 40), AppTheme.instance.palette(composerImpl, AppTheme.index).placeholderColor(), RoundedCornerShapes.rounded(f3)), composerImpl, 0);
            }
            composerImpl.end(false);
            // Closes the chip row node.
            composerImpl.end(true);
            // Four PlaceholderRow stacks follow, each padded 16 at the sides and 32 on top. With
            // flags 0 and mask 0, each one compares its modifier through changed().
            composerImpl.startReplaceGroup(547475446);
            for (int i3 = 0; i3 < 4; i3++) {
                PlaceholderRow(ModifierPadding.padding(companion, f2, 32, f2, 0.0F, 8), composerImpl, 0, 0);
            }
            composerImpl.end(false);
            // Closes the outer column node.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry for Toggle. i3 is ignored, and bit 0 keeps i4 & 0x13 from ever equalling 18, so the
     * body runs.
     */
    private static Unit restartToggle(Modifier modifier2, boolean z, int i1, int i2, Composer composer, int i3) {
        Toggle(modifier2, z, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i1 | 1), i2);
        return Unit.INSTANCE;
    }
}
