package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.resources.SearchFilterStrings
import app.resources.CommonStrings
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.modifiers.topBorder
import ui2.AppTheme
import search.filters.SearchFilterEvent

/**
 * enabled only decides whether Clear is shown; Apply is always present.
 */
@Composable
fun FilterRow(
    modifier: Modifier = Modifier,
    viewEvent: (SearchFilterEvent) -> Unit,
    enabled: Boolean = true,
) {


    // Modifier order matters: background comes before padding, so the surface color also fills the
    // 16dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .topBorder(AppTheme.strokes.thin)
            .background(AppTheme.colors.surface)
            .padding(16.dp)
    ) {

        // The "Clear" button is only shown when enabled.
        if (enabled) {
            // Both buttons use weight(1f), so they split the width evenly; with Clear hidden,
            // Apply fills the row.
            SecondaryButton(
                modifier = Modifier.weight(1f).padding(end = 12.dp),
                text = androidx.compose.ui.res.stringResource(SearchFilterStrings.clear),
                onClick = {
                    viewEvent(SearchFilterEvent.ClearAll)
                },
                border = AppTheme.strokes.thin
            )
        }

        PrimaryButton(
            modifier = Modifier.weight(1f),
            text = androidx.compose.ui.res.stringResource(CommonStrings.apply),
            onClick = {
                viewEvent(SearchFilterEvent.Apply)
            }
        )

    }
}
