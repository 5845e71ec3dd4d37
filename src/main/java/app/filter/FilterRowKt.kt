/*
 * Draws a full-width bottom bar with a divider-coloured top border, surface background and 16dp
 * padding, holding a "Clear" and an "Apply" button. Each button only forwards one
 * SearchFilterEvent (ClearAll or Apply) through viewEvent, and the bar keeps no state of its own,
 * so the caller decides what each event does.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import ru.x5.food.R
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.modifiers.topBorder
import ui2.AppTheme
import search.filters.SearchFilterEvent

/**
 * The enabled flag decides whether the Clear button is drawn at all, not whether it is clickable.
 */
@Composable
fun FilterRow(
    modifier: Modifier = Modifier,
    viewEvent: (SearchFilterEvent) -> Unit,
    enabled: Boolean = true,
) {


    Row(
        modifier = modifier
            .fillMaxWidth()
            .topBorder(BorderStroke(1.dp, AppTheme.colors.divider))
            .background(AppTheme.colors.surface)
            .padding(16.dp)
    ) {

        // The "Clear" button is only shown when enabled.
        if (enabled) {
            // Both buttons carry weight 1f, so they split the row evenly; with Clear hidden, Apply
            // alone fills the width.
            SecondaryButton(
                modifier = Modifier.weight(1f).padding(end = 12.dp),
                text = androidx.compose.ui.res.stringResource(R.string.search_filters_clear),
                onClick = {
                    viewEvent(SearchFilterEvent.ClearAll)
                },
                border = BorderStroke(1.dp, AppTheme.colors.divider)
            )
        }

        PrimaryButton(
            modifier = Modifier.weight(1f),
            text = androidx.compose.ui.res.stringResource(R.string.apply),
            onClick = {
                viewEvent(SearchFilterEvent.Apply)
            }
        )

    }
}
