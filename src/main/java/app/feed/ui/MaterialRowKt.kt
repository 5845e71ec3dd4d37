package app.feed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MaterialRowContent(modifier: Modifier = Modifier) {
    // The horizontal content padding insets the first and last items by 16dp without clipping the
    // scrollable area.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            addPlaceholderItems(this)
        },
    )
}

// Adds five placeholder items to the row
private fun addPlaceholderItems(scope: LazyListScope) {
    repeat(times = 5) {
        scope.item { MaterialPlaceholder() }
    }
}
