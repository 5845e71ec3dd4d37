/*
 * Draws one selectable filter row: a radio button followed by the filter's label. The row does not
 * own the selection. It reads and writes a MutableState held by the caller, so every row sharing
 * that state acts as one radio group. Tapping anywhere on the row, or on the button itself, writes
 * this filter into the state. Rows then recompose and show the new selection.
 */
package app.materialtype

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.materials4.MaterialTypeFilterRadioButton
import app.ui.components3.StyledText
import ui2.AppTheme
import testing.withTestTag as tag

@Composable
fun <ItemType : Filter> FilterItem(filter: ItemType, selectedState: MutableState<ItemType>) {
    val materialTypeText = stringResource(filter.labelRes)
    // Material type filters get their own test tag for the label, and all other filters share a
    // generic one.
    val textTag = if (filter is MaterialTypeFilterRadioButton) "MaterialTypeFilterRadioButtonText" else "RadioButtonText"
    // The full-width 48dp row is the tap target, so the label area also selects, with a ripple as
    // feedback.
    Row(
        modifier = Modifier
            .tag(filter.testTag)
            .fillMaxWidth()
            .height(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { selectedState.value = filter }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is decided by equality with the shared state's value. Reading the state here
        // makes the row recompose whenever the selection changes.
        val selected = filter == selectedState.value
        // Selected and unselected colours are both primary, so selection shows only through the
        // filled dot and the bold label.
        RadioButton(
            selected = selected,
            onClick = { selectedState.value = filter },
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = AppTheme.colors.primary,
                unselectedColor = AppTheme.colors.primary
            )
        )
        // The label is kept to one line and cut with an ellipsis when too long.
        StyledText(
            modifier = Modifier
                .padding(end = 16.dp)
                .tag(textTag),
            text = materialTypeText,
            style = if (selected) AppTheme.typography.bodyBold else AppTheme.typography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
