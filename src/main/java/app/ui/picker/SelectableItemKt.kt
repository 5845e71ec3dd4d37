/*
 * Renders one row of the picker list: a radio button and the option's label. Both the row and the
 * radio write item into a MutableState shared with the other rows. Each row compares its own item
 * with the shared value, so a write from any row recomposes every row that reads it and moves the
 * checked mark. The selected label is drawn bold.
 */
package app.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.components3.StyledText

import sorting.SortOption

import ui2.AppTheme

/** A radio row; clicking the row or the radio button makes [item] the selected one. */
@Composable
fun selectableItem(
    item: SortOption,
    selectedItem: MutableState<SortOption>
) {
    // The row click has no ripple because indication is null. The interaction source is remembered
    // so that it survives recomposition. The fixed 48dp height makes the whole line the touch
    // target, not just the radio.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { selectedItem.value = item },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is decided by equality, so if options held two equal entries, both rows would
        // show as selected.
        val isSelected = item == selectedItem.value
        // Selected and unselected colors are both primary, so only the checked dot, not the color,
        // shows which row is chosen.
        RadioButton(
            selected = isSelected,
            onClick = { selectedItem.value = item },
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = AppTheme.colors.primary,
                unselectedColor = AppTheme.colors.primary
            )
        )
        // Only the text style differs between the two branches. Both limit the label to one line
        // that ends in an ellipsis when it is too long.
        if (isSelected) {
            StyledText(
                text = item.label,
                style = AppTheme.typography.bodyBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            StyledText(
                text = item.label,
                style = AppTheme.typography.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
