package app.ui.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/*
 * The recipe steps list's helpers (CookingListContent): a tap without ripple and the scroll depth
 * its step taps report.
 */

/** Clickable without the press ripple (a step row reacts to a tap only through [onClick]). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/**
 * How far [scrollState] is scrolled, as a fraction of its range (0 at the top, 1 at the end; 0
 * without a state or a range) - the scrollDepth of the recipe's *Scrolled analytics events.
 */
fun scrollOffset(scrollState: ScrollState?): Float {
    val max = scrollState?.maxValue ?: 0
    return if (scrollState == null || max <= 0) 0f else scrollState.value.toFloat() / max
}
