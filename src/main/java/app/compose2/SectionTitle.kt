/*
 * Draws a full-width section header band in the background color, with the title in small label
 * style, padded 16dp from the start and 7dp above and below.
 */
package app.compose2

import app.ui.components3.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme

@Composable
public fun SectionTitle(modifier: Modifier = Modifier, title: String) {
    // fillMaxWidth and background are added after the caller's modifier, so the band fills the
    // available width whatever the caller passes.
    Box(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
    ) {
        StyledText(
            modifier = Modifier.padding(start = 16.dp, top = 7.dp, bottom = 7.dp),
            text = title,
            style = AppTheme.typography.labelSmall
        )
    }
}
