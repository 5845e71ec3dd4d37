/*
 * Renders a list of text spans as sibling layout nodes during composition, and defaultTextStyle is
 * a shared pair of two empty lists. renderSpans computes dirty bits for the text and the span
 * list. When neither changed and the composer allows it, the whole body is skipped. Otherwise it
 * emits one layout node per span, using the remembered ROW_INSTANCE policy, and invokes the span's
 * renderer on that span's slice of the text. After the restart group closes, it registers a
 * LazyItemDispatcher holding the same arguments so the scope can re-run.
 */
package app.layout2;

import app.coroutines7.ConditionPair;
import collections.EmptyList;
import app.combinators.BoxLayout;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.DefaultKeys;
import app.core.RecomposeScope;
import kotlin.jvm.functions.Function3;
import lazy.LazyItemDispatcher;
import app.compose.runtime.MeasurePolicy;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import text.SpanItem;
import text.SpannedText;

import java.util.Collection;
import java.util.List;

public abstract class SpanLayout {
    public static final ConditionPair defaultTextStyle;

    static {
        final EmptyList emptyList = EmptyList.INSTANCE;
        defaultTextStyle = new ConditionPair(emptyList, emptyList);
    }

    public static final void renderSpans(SpannedText text, List list, Composer composer, int changed) {
        final ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1794596951);
        int dirty;
        // When the caller left the text bits (0x6) unset, the composer decides: 4 means changed, 2
        // means unchanged; otherwise the caller's bits are used as given.
        if ((changed & 0x6) == 0x0) {
            dirty = (composer2.changed(text) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        // The list uses bits 0x30 in the same way, 32 for changed and 16 for unchanged, with the
        // check done by changedInstance.
        if ((changed & 0x30) == 0x0) {
            dirty |= (composer2.changedInstance(list) ? 32 : 16);
        }
        // Example: text and list both unchanged with changed 0 give dirty 0x12, so dirty & 0x13
        // equals 0x12 and the body is skipped while the composer is skipping; any change, or bit
        // 0x1, makes it run.
        if (((dirty & 0x13) != 0x12 || !composer2.getSkipping())) {
            final int size = ((Collection) list).size();
            // Each span gets its own layout node whose content is rendered from the span's text.
            for (int i = 0; i < size; ++i) {
                final SpanItem spanItem = (SpanItem) list.get(i);
                final Function3 ternaryFunction = (Function3) spanItem.renderer;
                final int start = spanItem.start;
                final int end = spanItem.end;
                Object rowInstance;
                // Each span reads its own remembered slot; on first insertion the slot is empty
                // and receives ROW_INSTANCE, and later passes reuse the stored policy.
                if ((rowInstance = composer2.rememberedValue()) == DefaultKeys.defaultKey) {
                    rowInstance = LayoutMeasurePolicy.ROW_INSTANCE;
                    composer2.updateRememberedValue(rowInstance);
                }
                final MeasurePolicy measurePolicy = (MeasurePolicy) rowInstance;
                final int hashCode = Long.hashCode(composer2.compoundKeyHash);
                final CompositionContext compositionContext = composer2.compositionContext();
                final Modifier materialize = BoxLayout.materialize(composer2, Modifier.Companion);
                final ComposeNodeFactory constructor = ComposeNodeFactories.Constructor;
                composer2.startNode();
                // A node is created only while inserting; during recomposition the existing node
                // at this position is reused.
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }
                // The policy, composition context, compound key hash and modifier are written onto
                // the node before its content is emitted.
                ComposerKt.updateNode(composer2, measurePolicy, ComposeNodeFactories.SetMeasurePolicy);
                ComposerKt.updateNode(composer2, compositionContext, ComposeNodeFactories.SetDensity);
                ComposerKt.updateNodeHash(composer2, hashCode, ComposeNodeFactories.SetLayoutDirection);
                ComposerKt.applyNode(composer2, ComposeNodeFactories.Reset);
                ComposerKt.updateNode(composer2, materialize, ComposeNodeFactories.SetModifier);
                // The renderer receives the text between the span's start and end, with 0 as its
                // changed flags.
                ternaryFunction.invoke(text.subSequence(start, end).text, composer2, 0);
                // endGroup(true) closes the node group opened by startNode for this span.
                composer2.endGroup(true);
            }
        }
        else {
            composer2.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composer2.endRestartGroup();
        // endRestartGroup returns null when there is no scope to restart, and then no restart
        // lambda is registered.
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures the caller's original changed value, not dirty, so a re-run
        // computes its change bits again.
        endRestartGroup.updateScope = new LazyItemDispatcher(text, list, changed, 10);
    }
}
