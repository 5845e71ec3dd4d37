/*
 * Implements one multi-purpose Compose lambda. The kind set at construction selects which of five
 * branches runs. Each branch casts the positional arguments it needs and ignores the rest, so a
 * caller passing other types fails at the cast.
 */
package pointer2

import android.view.MotionEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Constraints
import feedback.PlainSpan
import feedback.StrongItalicSpan
import feedback.StrongSpan
import app.combinators.BoxLayout
import layout.LayoutBlock
import scope.SearchAnalytics
import ui.layout.ComposeUiNode

/**
 * Three-argument lambda whose behaviour is selected by [kind]; [captured] holds the value
 * the selected lambda closes over.
 */
class ThreeArgumentLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                // Modifier factory: remembers a listener holder and hands it the touch callback
                val composer = arg2 as Composer
                // The fixed group key keeps the remembered slot stable across recompositions, so
                // the same ListenerHolder comes back each time; Composer.Empty only marks the
                // first pass.
                composer.startReplaceGroup(374375707)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = ListenerHolder()
                    composer.updateRememberedValue(remembered)
                }
                val holder = remembered as ListenerHolder
                // The callback is refreshed on each call so the holder uses the latest captured
                // lambda, and any pending request is detached and cleared.
                holder.onTouchEvent = captured as (MotionEvent) -> Boolean
                holder.request?.owner = null
                holder.request = null
                composer.endReplaceGroup()
                return holder
            }
            1 -> {
                // Materializes the captured modifier and writes it to the node
                val updater = arg1 as SkippableUpdater<ComposeUiNode>
                val composer = arg2 as Composer
                // The key hash is read before materializing, and both values are written to the
                // node in one update block.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val modifier = composer.materialize(captured as Modifier)
                updater.update {
                    set(modifier, ComposeUiNode.SetModifier)
                    set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                return Unit
            }
            2 -> {
                // Measures with the incoming constraints and lays out at the measured size
                val scope = arg1 as MeasureScope
                // The child is measured with the constraints unchanged, so the layout takes the
                // child's exact size; for example, a 120x40 placeable yields a 120x40 layout with
                // no alignment lines.
                val placeable = (arg2 as Measurable).measure(arg3 as Constraints)
                val width = placeable.width
                val height = placeable.height
                return scope.layout(width, height, emptyMap(), LayoutBlock(13, placeable, captured as BoxLayout))
            }
            3 -> {
                val composer = arg2 as Composer
                // The group wraps no composable work; the captured analytics object is returned as
                // is.
                composer.startReplaceGroup(955869654)
                val value = captured as SearchAnalytics
                composer.endReplaceGroup()
                return value
            }
            else -> {
                // Adds a span for each range that is present
                val spans = captured as ArrayList<Any>
                // Each null range is skipped. Ranges give inclusive first and last indices, so
                // 2..5 adds a span from 2 to 5, appended in the order plain, strong italic,
                // strong.
                val firstRange = arg1 as IntRange?
                val secondRange = arg2 as IntRange?
                val thirdRange = arg3 as IntRange?
                if (firstRange != null) {
                    spans.add(PlainSpan(firstRange.first, firstRange.last))
                }
                if (secondRange != null) {
                    spans.add(StrongItalicSpan(secondRange.first, secondRange.last))
                }
                if (thirdRange != null) {
                    spans.add(StrongSpan(thirdRange.first, thirdRange.last))
                }
                return Unit
            }
        }
    }
}
