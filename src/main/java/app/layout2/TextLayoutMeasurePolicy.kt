/*
 * Measures a text field's text and publishes the layout to shared state. measure reuses the
 * previous MultiParagraph when no layout-affecting input has changed, and otherwise lays the text
 * out again from textDelegate's paragraph intrinsics. A changed result is stored with the previous
 * coordinates, the stale flag is cleared, onTextLayout is called and the focused rect is
 * refreshed. The single-line height and the baselines are reported last. Both methods call
 * layoutIntrinsics before reading paragraphIntrinsics and throw if it is still null.
 */
package app.layout2

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

class TextLayoutMeasurePolicy(
    val state: TextFieldState,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val parentLayout: TextFieldValue,
    val placement: OffsetMapping,
    val density: Density,
    val maxLines: Int,
) : MeasurePolicy {

    /**
     * Height and children are ignored: the result is the text's unwrapped width passed through
     * ceilToIntPx.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        list: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {

        this.state.textDelegate.layoutIntrinsics(layoutDirection)
        return (this.state.textDelegate.paragraphIntrinsics?.maxIntrinsicWidth
            ?: error("layoutIntrinsics must be called first")).ceilToIntPx()
    }

    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The read is unobserved, so the write to layoutResultState below does not make this
        // measure pass depend on its own output and run again.
        val previousHolder = Snapshot.withoutReadObservation { state.layoutResult }
        val previousResult = previousHolder?.value
        val textDelegate = state.textDelegate
        val layoutDirection = layoutDirection
        val overflow = textDelegate.overflow
        val softWrap = textDelegate.softWrap
        val textMaxLines = textDelegate.maxLines
        val result = run layout@{
            // Reuse the previous layout when nothing that affects it has changed.
            if (previousResult != null) {
                val multiParagraph = previousResult.multiParagraph
                val input = previousResult.layoutInput
                // Fonts resolved since the last layout can change glyph metrics, so a result with
                // stale fonts is never reused.
                if (!multiParagraph.intrinsics.hasStaleResolvedFonts) {
                    val previousConstraints = input.constraints
                    // minWidth must match. maxWidth and maxHeight only need to match when the text
                    // can wrap or ellipsize, because text without wrapping and without an ellipsis
                    // is laid out at Int.MAX_VALUE whatever they are.
                    if (input.text == textDelegate.text &&
                        input.style.hasSameLayoutAffectingAttributes(textDelegate.style) &&
                        input.placeholders == textDelegate.placeholders &&
                        input.maxLines == textMaxLines &&
                        input.softWrap == softWrap &&
                        input.overflow == overflow &&
                        input.density == textDelegate.density &&
                        input.layoutDirection == layoutDirection &&
                        input.fontFamilyResolver == textDelegate.fontFamilyResolver &&
                        constraints.minWidth == previousConstraints.minWidth &&
                        (!softWrap && overflow != TextOverflow.Ellipsis ||
                            constraints.maxWidth == previousConstraints.maxWidth &&
                            constraints.maxHeight == previousConstraints.maxHeight)
                    ) {
                        // The current style is used so that attributes which don't affect layout,
                        // such as color, stay up to date. The new constraints are stored for the
                        // next comparison.
                        val reusedInput = TextLayoutInput(
                            input.text,
                            textDelegate.style,
                            input.placeholders,
                            input.maxLines,
                            input.softWrap,
                            input.overflow,
                            input.density,
                            input.layoutDirection,
                            input.fontFamilyResolver,
                            constraints,
                        )
                        val reusedSize = constraints.constrain(
                            IntSize(multiParagraph.width.ceilToIntPx(), multiParagraph.height.ceilToIntPx())
                        )
                        return@layout TextLayoutResult(reusedInput, multiParagraph, reusedSize)
                    }
                }
            }
            textDelegate.layoutIntrinsics(layoutDirection)
            val minWidth = constraints.minWidth
            // Example: softWrap true with maxWidth 300 gives 300. softWrap false with Clip, or an
            // unbounded width, gives Int.MAX_VALUE, so lines are never wrapped.
            var width = if (!softWrap && overflow != TextOverflow.Ellipsis || !constraints.hasBoundedWidth) {
                Int.MAX_VALUE
            } else {
                constraints.maxWidth
            }
            // Text that doesn't wrap but uses Ellipsis is limited to one line, so the ellipsis
            // shows at the end of that line.
            val finalMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else textMaxLines
            // Narrows the width to the text's natural width within the constraints: with minWidth
            // 0 and width 300, an intrinsic width of 120.4 gives 121 after ceilToIntPx, while 500
            // is cut to 300 and wraps. Tight constraints, where minWidth equals width, keep that
            // width.
            if (minWidth != width) {
                val intrinsics = textDelegate.paragraphIntrinsics
                    ?: error("layoutIntrinsics must be called first")
                width = intrinsics.maxIntrinsicWidth.ceilToIntPx().coerceIn(minWidth, width)
            }
            val intrinsics = textDelegate.paragraphIntrinsics
                ?: error("layoutIntrinsics must be called first")
            // The paragraph gets a zero minimum width and the incoming maxHeight, so it can come
            // out narrower than minWidth. The constrain call then pads the reported size, so a
            // 121-wide paragraph with minWidth 150 reports 150.
            val multiParagraph = MultiParagraph(
                intrinsics,
                Constraints(0, width, 0, constraints.maxHeight),
                finalMaxLines,
                textDelegate.overflow,
            )
            val size = constraints.constrain(
                IntSize(multiParagraph.width.ceilToIntPx(), multiParagraph.height.ceilToIntPx())
            )
            // textDelegate.maxLines is stored here, not finalMaxLines, because that is the value
            // the reuse check compares against.
            val input = TextLayoutInput(
                textDelegate.text,
                textDelegate.style,
                textDelegate.placeholders,
                textDelegate.maxLines,
                textDelegate.softWrap,
                textDelegate.overflow,
                textDelegate.density,
                layoutDirection,
                textDelegate.fontFamilyResolver,
                constraints,
            )
            TextLayoutResult(input, multiParagraph, size)
        }
        val width = result.size.width
        val height = result.size.height
        // Only a changed result is published, so an equal layout doesn't trigger onTextLayout or
        // notifyFocusedRect again.
        if (previousResult != result) {
            state.layoutResultState.value = TextLayoutResultHolder(result, previousHolder?.coordinates)
            state.isLayoutResultStale = false
            onTextLayout(result)
            notifyFocusedRect(state, parentLayout, placement)
        }
        // Single-line fields keep at least the height of their first line.
        val lineBottom = if (this@TextLayoutMeasurePolicy.maxLines == 1) {
            result.multiParagraph.getLineBottom(0).ceilToIntPx()
        } else {
            0
        }
        // The conversion uses the density given to the policy, not the measure scope's. For fields
        // with more than one line this stores 0.dp.
        state.singleLineHeightState.value = with(density) { lineBottom.toDp() }
        // No children are measured or placed. The node reports only the text size and the
        // baselines, rounded from float pixels to the nearest whole pixel.
        return layout(
            width,
            height,
            mapOf(
                FirstBaseline to Math.round(result.firstBaseline),
                LastBaseline to Math.round(result.lastBaseline),
            ),
        ) {}
    }
}
