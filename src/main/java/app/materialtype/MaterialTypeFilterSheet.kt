/*
 * Lays out a generic filter picker: a title, one FilterItem per item, and an apply button. All
 * rows share a single local selection state that starts at selectedItem. The caller's
 * onItemChanged runs only when apply is pressed, and it receives whatever is selected then.
 */
package app.materialtype

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import app.ui.container.BottomButtonContainer
import bottomsheet.BottomSheetView
import ui2.AppTheme
import testing.withTestTag as tag
import kotlinx.collections.immutable.ImmutableList

@Composable
fun <ItemType : Filter> FilterBottomSheet(
    selectedItem: ItemType,
    items: ImmutableList<ItemType>,
    @StringRes title: Int,
    onItemChanged: (ItemType) -> Unit
) {
    // The local state is remembered with onItemChanged as its key, so a new callback instance
    // resets it to selectedItem. A changed selectedItem alone does not reset it.
    BottomSheetView(modifier = Modifier.tag("MaterialTypeFilterBottomSheetView")) {
        // Selection is kept locally and only reported when the apply button is pressed
        val selectedFilterState = remember(onItemChanged) { mutableStateOf(selectedItem) }
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            text = stringResource(title),
            style = AppTheme.typography.title
        )
        // Rows appear in list order, and an empty list leaves just the title and the button.
        for (item in items) {
            FilterItem(item, selectedFilterState)
        }
        BottomButtonContainer(elevation = 0) {
            // Apply reports the current selection even when it equals the starting one.
            PrimaryButton(
                modifier = Modifier
                    .tag("MaterialTypeFilterApplyButton")
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.apply),
                onClick = { onItemChanged(selectedFilterState.value) }
            )
        }
    }
}
