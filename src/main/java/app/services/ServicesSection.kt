/*
 * Draws one titled section of service tiles. The destinations are split into rows of three, and
 * each tile takes an equal weighted share of its row's width. A destination that is
 * TabDestination.Outlined gets a thin outline, a transparent background and no shadow; every other
 * destination gets the card shadow and the surface colour. A tile tap goes through
 * onServiceItemClick to the section's callback with that tile's destination.
 */
package app.services

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation3.TabDestination
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun ServicesSectionContent(
    title: String,
    services: ImmutableList<TabDestination>,
    onServiceClick: (TabDestination) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        AppText(
            modifier = Modifier,
            text = title,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Rows are spaced 8dp apart vertically, the same gap used between tiles within a row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Services are laid out three per row
            services.chunked(3).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    rowItems.forEach { item ->
                        val outlined = item is TabDestination.Outlined
                        // Each tile has weight 1f, so a full row splits its width into three equal
                        // tiles after the two 8dp gaps. The item's own testTag is attached to its
                        // tile.
                        ServiceTile(
                            modifier = Modifier.weight(1f).withTestTag(item.testTag),
                            item = item,
                            textStyle = AppTheme.typography.body,
                            shadow = if (outlined) null else AppTheme.shadows.card,
                            border = if (outlined) BorderStroke(1.dp, AppTheme.colors.outline) else null,
                            containerColor = if (outlined) Color.Transparent else AppTheme.colors.surface,
                            onClick = { onServiceItemClick(onServiceClick = onServiceClick, item = item) },
                        )
                    }
                    // Fill the rest of an incomplete row so tiles keep the same width
                    repeat(3 - rowItems.size) {
                        // With seven services, chunked(3) gives rows of 3, 3 and 1. The last row
                        // adds two weight-1f spacers, so its single tile stays one third wide
                        // instead of stretching across the row. Full rows add zero spacers.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Passes the tapped destination to the callback unchanged. Each tile's lambda captures its own
 * item from the loop, so every tile reports its own destination.
 */
internal fun onServiceItemClick(onServiceClick: (TabDestination) -> Unit, item: TabDestination) {
    onServiceClick.invoke(item)
}
