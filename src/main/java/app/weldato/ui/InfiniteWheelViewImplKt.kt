/*
 * Draws a vertical picker wheel in Compose. A fixed-height LazyColumn shows safeLoopSize * 2 + 1
 * rows and fades each row by its distance from the center row. When scrolling stops, it reports
 * the item in the center row and snaps to it. In loop mode the list has Int.MAX_VALUE rows, maps
 * each row back to an item with a modulo and starts far down the list so both directions can
 * scroll. Three effects share one scroll state: a reset when count changes, the snap and report,
 * and haptic ticks.
 */
package app.weldato.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun InfiniteWheelViewImpl(
    modifier: Modifier,
    itemSize: DpSize,
    initIndex: Int,
    count: Int,
    loopSize: Int,
    isLoop: Boolean,
    onFocusItem: (focusedIndex: Int) -> Unit,
    isEnable: Boolean = true,
    stick: LazyListState? = null,
    content: @Composable LazyItemScope.(index: Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    // Without looping the list is padded by loopSize empty slots on each side.
    val itemsCount = if (isLoop) count else loopSize * 2 + count
    // Clamps the half-window of visible rows to 1..4, so loopSize 0 gives 1 and loopSize 6 gives
    // 4.
    val safeLoopSize = max(1, min(loopSize, 4))

    // With safeLoopSize 2 the wheel is 5 rows tall and the center is its third row.
    val stickSize = safeLoopSize * 2 + 1
    val indexOffset = if (isLoop) {
        // This starts count * 1000 rows in, so there is room to scroll upward. With count 12,
        // initIndex 3 and loopSize 2 it gives 12001, the center row is 12003, and 12003 % 12 = 3.
        initIndex + (count * 1000) - loopSize
    } else {
        initIndex
    }
    val stickState = stick ?: rememberLazyListState(indexOffset)
    val wheelSize = DpSize(itemSize.width, itemSize.height * stickSize)

    val isScrolling = stickState.isScrollInProgress
    val centerIndex by remember {
        // derivedStateOf only notifies readers when the sum changes, and the row alpha reads this
        // value.
        derivedStateOf { stickState.firstVisibleItemIndex + safeLoopSize }
    }
    // Runs on first composition and whenever count changes, moving the list back to the starting
    // row.
    LaunchedEffect(count) {
        coroutineScope.launch {
            stickState.scrollToItem(indexOffset)
        }
    }
    // Once scrolling stops, report the focused item and snap to it.
    LaunchedEffect(isScrolling) {
        if (!isScrolling) {
            // The snap threshold is based on the first visible row's height, or 0 if no row is
            // laid out.
            val positionIndex = findSnapTargetIndex(stickState, stickState.layoutInfo.visibleItemsInfo.firstOrNull()?.size?.toFloat() ?: 0f)
            // Non-loop example: with count 10 the list has 14 rows, so positionIndex 3 gives 5 %
            // 14 - 2 = 3.
            val focusedIndex = if (isLoop) {
                (safeLoopSize + positionIndex) % count
            } else {
                (safeLoopSize + positionIndex) % itemsCount - safeLoopSize
            }
            onFocusItem(focusedIndex)
            // The snap animation toggles isScrolling again, so this effect reruns and calls
            // onFocusItem a second time. The offset is then 0, so the snap does not repeat.
            if (stickState.firstVisibleItemScrollOffset != 0) {
                coroutineScope.launch {
                    stickState.animateScrollToItem(positionIndex, 0)
                }
            }
        }
    }
    // Haptic tick whenever the first visible item changes.
    LaunchedEffect(stickState) {
        snapshotFlow {
            stickState.firstVisibleItemIndex
        }.collect {
            // snapshotFlow emits the current index first, so one tick also fires when collection
            // starts.
            hapticFeedback.performHapticFeedback(HapticFeedbackType(0))
        }
    }
    Box(
        modifier = modifier.height(wheelSize.height).fillMaxWidth()
    ) {
        LazyColumn(
            modifier = Modifier.height(wheelSize.height).fillMaxWidth(),
            state = stickState,
            userScrollEnabled = isEnable
        ) {
            items(if (isLoop) Int.MAX_VALUE else itemsCount) {
                val itemOffset = computeItemOffset(
                    centerIndex,
                    it,
                    loopSize
                )
                Box(
                    modifier = Modifier
                        .height(wheelSize.height / stickSize)
                        .fillMaxWidth()
                        .graphicsLayer { alpha = itemOffset },
                    contentAlignment = Alignment.Center
                ) {
                    if (isLoop) {
                        content(it % count)
                    } else {
                        // Rows outside this range are padding and stay empty.
                        if (it in safeLoopSize until (count + safeLoopSize)) {
                            content((it - safeLoopSize) % (count))
                        }
                    }
                }
            }
        }
    }
}

private fun computeItemOffset(index: Int, offset: Int, listSize: Int): Float {
    // Alpha is 1 at the center and drops linearly with distance. With listSize 2 the divisor is
    // 13, so a row two away gets 1 - 2/13 ≈ 0.85.
    return 1f - abs(index - offset).toFloat() / (listSize * 6 + 1).toFloat()
}

// Moves to the next item once the first visible one is scrolled past 30% of the given size.
private fun findSnapTargetIndex(scrollState: LazyListState, offset: Float): Int {
    val layoutInfo = scrollState.layoutInfo
    val firstVisibleItem = layoutInfo.visibleItemsInfo.firstOrNull()
    val tempIndex = firstVisibleItem?.index ?: 0
    // The offset is negative once the row has moved upward. For a 100-pixel row, an offset of -30
    // or lower picks the next row.
    if (firstVisibleItem != null && firstVisibleItem.offset != 0 && firstVisibleItem.offset <= -(offset * 3) / 10) {
        return tempIndex + 1
    }
    return tempIndex
}
