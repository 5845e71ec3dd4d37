/*
 * Shows the current sort option next to a drop-down arrow and calls onClick when the row is
 * tapped.
 */
package app.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import sorting.SortOption
import ui2.AppTheme

/**
 * The sorting button of the store product lists: "Сортировка: <current option>"; a click opens
 * the sorting sheet (onClick).
 */
@Composable
fun ItemCardContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    sortingType: MutableState<SortOption>,
) {
    // The click is on the whole row, so a tap on the text or on the arrow both call onClick.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Reads sortingType.value during composition, so the label updates whenever the caller's
        // state changes.
        StyledText(
            text = stringResource(R.string.sort_by) + ": " + sortingType.value.label,
            style = AppTheme.typography.body,
        )
        // The arrow is decorative, so it has no content description; the 4dp start padding is the
        // gap after the text.
        Icon(Icons.Default.ArrowDropDown, contentDescription = null, modifier = Modifier.padding(start = 4.dp))
    }
}
