package app.weldato.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.lazy.a0_2
import app.ui.lazy.b_2

/**
 * Defaults show three items and wrap around.
 */
@Composable
fun InfiniteWheelView(modifier: Modifier = Modifier, packedSize: Long = p6.b_2.a(256f, 256f), initialIndex: Int = 0, count: Int, visibleCount: Int = 3, reverse: Boolean = false, onFocusItem: (Int) -> Unit, wrap: Boolean = true, state: a0_2? = null, content: @Composable b_2.(Int) -> Unit ) {
    // Every argument is forwarded unchanged; content is re-wrapped so each index renders with the
    // same receiver.
    InfiniteWheelViewImpl(modifier = modifier, packedSize = packedSize, initialIndex = initialIndex, count = count, visibleCount = visibleCount, reverse = reverse, onFocusItem = onFocusItem, wrap = wrap, state = state, content = { index -> content(index) })
}
