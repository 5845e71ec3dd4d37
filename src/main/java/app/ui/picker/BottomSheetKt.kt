/*
 * Shows a sort-option picker inside a bottom sheet, with a title, one radio row per option and an
 * apply button in a footer. The rows write into a selection state that this composable owns. The
 * button reads that state and reports it through onApplyClicked, so the caller sees no change
 * until apply is pressed.
 */
package app.ui.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.x5.food.R

import app.ui.text.drawDefaultButton
import app.ui.components3.StyledText
import bottomsheet.BottomSheetView
import app.ui.container.BottomButtonContainer as FooterView

import androidx.compose.ui.res.stringResource

import sorting.SortOption

import ui2.AppTheme

/**
 * The pending selection is keyed only on onApplyClicked. A new callback instance resets it to
 * selectedItem, but a new selectedItem passed with the same callback leaves the user's pending
 * choice in place.
 */
@Composable
fun ItemPickerBottomSheet(
    modifier: Modifier = Modifier,
    selectedItem: SortOption,
    onApplyClicked: (SortOption) -> Unit,
    options: List<SortOption> = listOf(
        SortOption.DefaultSort,
        SortOption.BySalePercent,
        SortOption.ByPrice,
        SortOption.ByPriceDescending
    ),
) {
    // Selection inside the sheet; it is only handed to onApplyClicked when the button is clicked.
    val currentSelection = remember(onApplyClicked) { mutableStateOf(selectedItem) }

    BottomSheetView(modifier = modifier) {
        StyledText(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            text = stringResource(R.string.sort_by),
            style = AppTheme.typography.title
        )
        // Rows follow the order of options. If selectedItem equals no option, no radio shows as
        // checked until a row is clicked.
        for (item in options) {
            selectableItem(item, currentSelection)
        }
        FooterView(
            modifier = Modifier.padding(top = 24.dp),
            elevation = 0
        ) {
            drawDefaultButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.apply),
                onClick = { onApplyClicked(currentSelection.value) }
            )
        }
    }
}
