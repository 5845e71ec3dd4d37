/*
 * Shows a loading placeholder for a grid. Section passes hidden on to ShimmerAnimatedVisibility
 * and hands it a grid builder as the shimmer content. That grid lays out eight cells, each drawn
 * by SectionItems.content.
 */
package app.food

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collapsible.PaddingModifiers
import app.video.ShimmerAnimatedVisibility

/**
 * hidden defaults to true, so callers must pass false to change it.
 */
@Composable
fun Section(
    modifier: Modifier = Modifier,
    hidden: Boolean = true
) {
    ShimmerAnimatedVisibility(
        modifier = modifier,
        hidden = hidden,
        animatedShimmer = { buildTopBar(modifier) }
    )
}

// Non-scrollable two-column grid of placeholder cells.
@Composable
private fun buildTopBar(
    modifier: Modifier
) {
    // The grid has two fixed columns, 16 dp padding on each side and 12 dp gaps between cells.
    // Scrolling is turned off, so the placeholder stays still.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = PaddingModifiers.paddedModifier(modifier),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = 16.dp,
            bottom = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false,
        content = { addGridContent() }
    )
}


/**
 * 8 cells across 2 columns gives 4 rows.
 */
private fun LazyGridScope.addGridContent() {
    items(
        count = 8,
        itemContent = SectionItems.content
    )
}
