package app.weldato.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Defaults show three items and wrap around.
 */
@Composable
fun InfiniteWheelView(modifier: Modifier = Modifier, packedSize: DpSize = DpSize(256.dp, 256.dp), initialIndex: Int = 0, count: Int, visibleCount: Int = 3, reverse: Boolean = false, onFocusItem: (Int) -> Unit, wrap: Boolean = true, state: LazyListState? = null, content: @Composable LazyItemScope.(Int) -> Unit ) {
    // Every argument but reverse (the wheel has no such slot) is forwarded; content is re-wrapped
    // so each index renders with the same receiver.
    InfiniteWheelViewImpl(modifier, packedSize, initialIndex, count, visibleCount, wrap, onFocusItem, stick = state, content = { index -> content(index) })
}
