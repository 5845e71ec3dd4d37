package app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.search.FilterGroup
import app.search.FilterOption
import bottomsheet.BottomSheetView
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Bottom sheet showing a filter group's title and its selectable options.
 */
@Composable
fun SearchSelectSelectorView(
    modifier: Modifier = Modifier,
    filterGroup: FilterGroup,
    onSelectionChanged: (FilterOption, FilterGroup) -> Unit = { _, _ -> },
    onOpen: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Runs once when the view enters the composition
    LaunchedEffect(Unit) {
        // The key is Unit, so a new filterGroup does not run this again.
        onOpen()
    }
    BottomSheetView(modifier = modifier, horizontalAlignment = Alignment.Start) {
        Column {
            AppText(
                modifier = Modifier.padding(start = 16.dp),
                text = filterGroup.title,
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            // onOpen also becomes the group's onInfo, so it fires again when the button below the chips
            // is pressed.
            AllergenGroup(
                items = filterGroup.options,
                group = filterGroup,
                onSelectionChanged = onSelectionChanged,
                onInfo = onOpen,
            )
        }
    }
}
