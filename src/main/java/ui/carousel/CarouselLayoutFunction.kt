/*
 * Sizes and positions one child from the items list. The index from pageState.d.d, mapped by
 * indexProvider, picks an item, and j blends its b (width) and a (offset) with a neighbour's
 * values through pb.g_2.E.
 */
package ui.carousel

import app.ui.b8_2
import animation.b_2
import app.core.l1_2
import app.core.m1_2
import ui.pager.b0_2
import app.compose.runtime.Measurable
import app.compose.runtime.MeasureResult
import app.compose.runtime.MeasureScope
import w3.Constraints

/**
 * Measures the indicator with the width of the current item, interpolated towards
 * the neighbouring item by the page offset fraction.
 */
class CarouselLayoutFunction(
    private val items: List<b8_2>,
    private val indexProvider: (Int) -> Int,
    private val pagerState: b_2,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val pageState = pagerState.c as b0_2
        // With no items, the layout takes the full max width and zero height and places nothing.
        if (items.isEmpty()) return scope.layout(width = constraints.maxWidth, height = 0, alignmentLines = emptyMap(), placementBlock = ConstraintFunction.LAYOUT_NO_OP)
        val i = items.lastIndex
        // The index is clamped to the last item, so with 5 items and a mapped index of 7, k is 4.
        val k = minOf(i, indexProvider((pageState.d.d as m1_2).g()))
        val element = items[k]
        val prev = items.getOrNull(k - 1)
        val next = items.getOrNull(k + 1)
        val j = (pageState.d.e as l1_2).g()
        // A positive j blends towards next, and a negative j blends towards prev using -j, so the
        // fraction passed stays positive. At either end of the list the item's own b is used, and
        // offset follows the same rule.
        val width1 = when {
            j > 0 && next != null -> scope.roundToPx(pb.g_2.E(element.b, next.b, j))
            j < 0 && prev != null -> scope.roundToPx(pb.g_2.E(element.b, prev.b, -j))
            else -> scope.roundToPx(element.b)
        }
        val offset = when {
            j > 0 && next != null -> scope.roundToPx(pb.g_2.E(element.a, next.a, j))
            j < 0 && prev != null -> scope.roundToPx(pb.g_2.E(element.a, prev.a, -j))
            else -> scope.roundToPx(element.a)
        }
        val placeable1 = measurable.measure(
            Constraints(minWidth = width1, maxWidth = width1, minHeight = 0, maxHeight = constraints.maxHeight),
        )
        // Height is at least constraints.minHeight, and the full max width is reported whatever
        // width1 is.
        return scope.layout(width = constraints.maxWidth, height = maxOf(placeable1.height, constraints.minHeight), alignmentLines = emptyMap(), placementBlock = PlaceItemFunction(placeable1, offset, constraints))
    }
}
