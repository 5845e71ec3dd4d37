/*
 * Renders a filter group's options as a wrapping, vertically scrolling set of toggle chips, with a
 * full-width apply button beneath. Each chip tap passes its option and group to
 * onSelectionChanged, and the button calls onInfo. Chip state is read from each option's selected
 * flag, so a toggle shows only once the caller passes updated items.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chips.ChipWithStates
import app.ui.button2.ButtonIcon
import app.ui.button2.ToggleSide
import androidx.compose.material.Surface
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import ru.x5.food.R
import app.ui.text.drawDefaultButton as AppButton
import search.filters.ui.AllergenInfo

/**
 * Scrollable flow of selectable filter chips with a full-width button below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllergenGroup(
    modifier: Modifier = Modifier,
    items: List<FilterOption> = emptyList(),
    group: FilterGroup,
    onSelectionChanged: (FilterOption, FilterGroup) -> Unit = { _, _ -> },
    onInfo: () -> Unit = {},
) {
    Column(modifier = modifier) {
        // weight(1f, fill = false) lets the chips shrink to their content but take no more than
        // the space left by the button, so long lists scroll while the button stays visible.
        FlowRow(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        ) {
            // The remembered lambda keeps one lookup function across recompositions; an unknown id
            // yields null, leaving the chip without an icon.
            val iconForId = remember { { id: String -> AllergenInfo.byId(id)?.iconRes } }
            items.forEach { item ->
                // Only allergen groups show an icon next to the option
                val icon = if (group.type == FilterType.ALLERGEN) iconForId(item.id) else null
                // A selected option maps to ToggleSide.END and an unselected one to START.
                ChipWithStates(
                    text = item.title,
                    buttonState = if (item.selected) ToggleSide.END else ToggleSide.START,
                    icon = icon?.let { ButtonIcon(it) },
                    onClick = { onSelectionChanged(item, group) },
                )
            }
        }
        Surface(elevation = 0.dp) {
            // The label says apply, but the only action is onInfo; no selection is passed.
            AppButton(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                text = stringResource(R.string.apply),
                onClick = onInfo,
            )
        }
    }
}
