/*
 * Draws a placeholder list: a padded, vertically scrolling column with children spaced 12 apart,
 * holding six full-width boxes 84 high with rounded corners in the theme surface colour. content
 * forwards to buildContent, which either emits the column node and its six children or skips the
 * whole group when the flags show no change and the composer is skipping.
 */
package app.stories.list;

import app.combinators.Alignment;
import androidx.compose.ui.Modifier;
import app.combinators.ModifierMaterializer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposeUpdaters;
import app.core.CompositionLocalMap;
import app.foundation.Foundation;
import kotlin.jvm.functions.Function2;
import app.lambdas.LambdaParams;
import app.coroutines7.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.shapes.Shapes;
import app.ui.core.Arrangements;
import app.combinators.BoxLayout;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasurePolicy;
import app.ui.core.PaddingModifiers;
import app.ui.core.SizeModifiers;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui2.AppTheme;

/** Scrollable column of six fixed-height rounded boxes. */
public final class LoadingContent {
    public static final LoadingContent INSTANCE;
    private static Function2 lambdaCache;

    static {
        LoadingContent s = new LoadingContent();
        INSTANCE = s;
        // Built once at class load and returned unchanged by getLambdaCache.
        lambdaCache = new ComposableLambdaImpl(-444619205, false, new LambdaParams(6));
    }

    public static Unit content(Composer composer, int changed) {
        return buildContent(composer, changed);
    }

    private static final Unit buildContent(Composer composer, int changed) {
        // Only the low two bits count: changed = 2 gives false and allows a skip, while 0, 1 or 3
        // give true and force the body to run.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Even when parameters are unchanged, the body still runs if the composer is not skipping.
        if ((parametersChanged || !composerImpl.getSkipping())) {
            float smallPadding = 8;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier scrollModifier = Foundation.verticalScroll(PaddingModifiers.padding(modifier, (float) 15.5, smallPadding, 0.0F, smallPadding, 4), Foundation.rememberScrollState(composerImpl), 12);
            // Children stack from the start edge with a 12 gap, so six 84-high boxes take 6 × 84 +
            // 5 × 12 = 564 before padding.
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(12), Alignment.START, composerImpl, 6);
            // Key hash of the current group, written to the node with the locals and the modifier
            // below.
            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierMaterializer.materialize(composerImpl, scrollModifier);
            ComposeNodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            // On the first composition a new node is built from the factory; on later passes the
            // existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // These updaters run after the node exists and before any child is emitted, so the
            // column gets its policy, locals, key hash and modifier first.
            ComposeUpdaters.set(composerImpl, measurePolicy, ComposeNodeFactories.SET_MEASURE_POLICY);
            ComposeUpdaters.set(composerImpl, localMap, ComposeNodeFactories.SET_COMPOSITION_LOCALS);
            ComposeUpdaters.setCompositeKeyHash(composerImpl, compositeKeyHash, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH);
            ComposeUpdaters.runUpdate(composerImpl, ComposeNodeFactories.NODE_UPDATE);
            ComposeUpdaters.set(composerImpl, materializedModifier, ComposeNodeFactories.SET_MODIFIER);
            // Opens a group around the loop that end(false) closes.
            composerImpl.startReplaceGroup(1953696140);
            for (int i = 0; i < 6; i++) {
                BoxLayout.box(Foundation.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 84), 1.0F), AppTheme.INSTANCE.getColors(composerImpl, AppTheme.COLORS_KEY).getSurface(), Shapes.roundedCorner(10)), composerImpl, 0);
            }
            composerImpl.end(false);
            // Closes the reusable node; the two end calls mirror the two starts in reverse order.
            composerImpl.end(true);
        } else {
            // With nothing changed and skipping allowed, the previously emitted column is kept as
            // it is.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambdaCache() {
        return lambdaCache;
    }
}
