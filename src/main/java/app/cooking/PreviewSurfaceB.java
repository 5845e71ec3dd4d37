/*
 * Holds two composable preview bodies, each a padded horizontal row with a size-16 icon followed
 * by a styled label. Each renderer emits the row node by hand. It computes the measure policy, key
 * hash, local values and materialized modifier, then starts a node and creates or reuses it. It
 * writes those values into the node, emits the icon and text as children and ends the node. One
 * row takes its colours from the theme, the other a fixed palette accent colour; both lambdas are
 * built once during class initialization and returned by getters.
 */
package app.cooking;

import app.combinators.Alignment;
import app.combinators.BoxLayout;
import androidx.compose.ui.Modifier;
import app.combinators.VerticalAlignment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.LocalValueMap;
import app.core.NodeUpdates;
import app.coroutines7.Unit;
import app.ui.IconViews;
import app.ui.components3.StyledTextKt;
import app.ui.core.ModifierPadding;
import app.ui.core.RowLayout;
import app.ui.core.RowPolicy;
import app.ui.core.SizeModifiers;
import app.ui.core.TextStyleDefaults;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import drawables.Drawables;
import kotlin.jvm.functions.Function2;
import lambdas.ComposerLambda;
import painter.PainterSource;
import palette.Palette;
import resources.Strings;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui2.AppTheme;

public final class PreviewSurfaceB {
    public static final PreviewSurfaceB INSTANCE = new PreviewSurfaceB();
    private static Function2 surfaceLambda;
    private static Function2 surfaceLambdaAlt;

    static {
        // Both lambdas are created once during class initialization, so the getters always return
        // these same instances.
        ComposerLambda contentA = new ComposerLambda(8);
        surfaceLambda = new ComposableLambdaImpl(538295605, false, contentA);
        ComposerLambda contentB = new ComposerLambda(9);
        surfaceLambdaAlt = new ComposableLambdaImpl(-1689099107, false, contentB);
    }

    /**
     * Bridge names do not follow the renderer names: this one forwards to renderSurfaceD, the
     * accent-coloured row.
     */
    public static Unit PreviewSurfaceB$lambda$0(Composer composer, int changed) {
        return renderSurfaceD(composer, changed);
    }

    /**
     * Forwards to renderSurfaceC, the theme-coloured row.
     */
    public static Unit previewBody$lambda$2(Composer composer, int changed) {
        return renderSurfaceC(composer, changed);
    }

    private static final Unit renderSurfaceC(Composer composer, int changed) {
        // As in the other renderer, changed = 2 lets a skipping composer skip this row, while any
        // other low-bit value, e.g. 1 (1 & 3 = 1) or 3, renders.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = ModifierPadding.symmetric(companion, 12, 0.0f, 2);
            VerticalAlignment verticalAlignment = Alignment.centerVertically;
            RowPolicy $this$rowWithNoArrangement$iv = RowLayout.measurePolicy(TextStyleDefaults.standard, verticalAlignment, composerImpl, 48);
            // These values are captured before the node is started and written into it afterwards
            // through the setters below.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localValueMap = composerImpl.currentLocalMap();
            Modifier thisElement$iv$iv = BoxLayout.materialize(composerImpl, modifier);
            ComposeNodeFactory factory = ComposeNodeFactories.create;
            // startNode must come before createNode or useNode, and the matching endNode below
            // closes it; what is emitted in between becomes this row's content.
            composerImpl.startNode();
            // On first insertion a new node is built from the factory; on later compositions the
            // existing node is reused and only its properties are written again.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The setters write into the node created or reused just above, so they must stay
            // after that branch.
            NodeUpdates.set(composerImpl, $this$rowWithNoArrangement$iv, ComposeNodeFactories.measurePolicySetter);
            NodeUpdates.set(composerImpl, localValueMap, ComposeNodeFactories.localMapSetter);
            NodeUpdates.setKeyHash(composerImpl, hashCode, ComposeNodeFactories.keyHashSetter);
            NodeUpdates.applyUpdate(composerImpl, ComposeNodeFactories.updater);
            NodeUpdates.set(composerImpl, thisElement$iv$iv, ComposeNodeFactories.modifierSetter);
            // Padding is applied before size, so the value 16 sizes the icon inside that padding.
            Modifier modifier2 = SizeModifiers.size(ModifierPadding.sides(companion, 0.0f, 0.0f, 6, 1, 3), 16);
            PainterSource painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(Drawables.INSTANCE.rowIcon(), composerImpl, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.defaultFlags;
            // Icon and label both read contentColor from the same theme, so their colours match.
            IconViews.icon(painter, null, modifier2, theme.colors(composerImpl, themeFlags).contentColor(), composerImpl, 56, 0);
            StyledTextKt.styledText(null, androidx.compose.ui.res.StringResources_androidKt.stringResource(Strings.rowLabel, composerImpl, 0), theme.typography(composerImpl, themeFlags).bodyStyle(), null, 1, 0, theme.colors(composerImpl, themeFlags).contentColor(), 2, false, null, null, composerImpl, 12607488, 0, 1833);
            // Closes the row node opened by startNode; without it, later emissions would not be
            // closed off from this row.
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderSurfaceD(Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = ModifierPadding.symmetric(companion, 12, 0.0f, 2);
            VerticalAlignment verticalAlignment = Alignment.centerVertically;
            RowPolicy $this$rowWithNoArrangement$iv = RowLayout.measurePolicy(TextStyleDefaults.standard, verticalAlignment, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localValueMap = composerImpl.currentLocalMap();
            Modifier thisElement$iv$iv = BoxLayout.materialize(composerImpl, modifier);
            ComposeNodeFactory factory = ComposeNodeFactories.create;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, $this$rowWithNoArrangement$iv, ComposeNodeFactories.measurePolicySetter);
            NodeUpdates.set(composerImpl, localValueMap, ComposeNodeFactories.localMapSetter);
            NodeUpdates.setKeyHash(composerImpl, hashCode, ComposeNodeFactories.keyHashSetter);
            NodeUpdates.applyUpdate(composerImpl, ComposeNodeFactories.updater);
            NodeUpdates.set(composerImpl, thisElement$iv$iv, ComposeNodeFactories.modifierSetter);
            Modifier modifier2 = SizeModifiers.size(ModifierPadding.sides(companion, 0.0f, 0.0f, 6, 1, 3), 16);
            PainterSource painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(Drawables.INSTANCE.highlightIcon(), composerImpl, 0);
            Palette fixedPalette = Palette.INSTANCE;
            // The accent colour comes from a fixed palette rather than the theme, so this row
            // keeps the same colour whatever theme is active.
            IconViews.icon(painter, null, modifier2, fixedPalette.accentColor(), composerImpl, 56, 0);
            // The text style still comes from the theme; only the colour is fixed.
            StyledTextKt.styledText(null, androidx.compose.ui.res.StringResources_androidKt.stringResource(Strings.highlightLabel, composerImpl, 0), AppTheme.INSTANCE.typography(composerImpl, AppTheme.defaultFlags).bodyStyle(), null, 1, 0, fixedPalette.accentColor(), 2, false, null, null, composerImpl, 12607488, 0, 1833);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getSurfaceLambdaAlt() {
        return surfaceLambdaAlt;
    }

    public final Function2 getSurfaceLambda() {
        return surfaceLambda;
    }
}
