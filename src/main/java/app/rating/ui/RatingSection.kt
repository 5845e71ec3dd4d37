/*
 * Lays out one horizontal rating row: caller content first, then the summary, centered vertically.
 */
package app.rating.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rating.model.Rating

@Composable
fun RatingSection(state: Rating, content: @Composable () -> Unit) {
    // Positional padding is start, top and end, so the bottom gets none.
    Row(Modifier.padding(16.dp, 16.dp, 16.dp), verticalAlignment = Alignment.CenterVertically) {
        content.invoke()
        RatingSummary(state)
    }
}
