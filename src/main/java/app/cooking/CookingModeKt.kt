/*
 * Draws the cooking mode header: a transparent top app bar with only a close action, above a
 * horizontally scrolling row of selectable chips. The caller owns both the selected index and the
 * scroll state. Clicking a chip only reports its index and label through onStepClick, so the
 * highlighted chip changes only when the caller passes a new selectedIndex. Chip indices run from
 * -1 for ingredients, through 0 to cooking.size - 1 for the steps, to cooking.size for the result.
 */
package app.cooking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.SelectableChip
import app.recipe.details.Preparation
import appbar.FoodTopAppBar
import cookingmode.R
import icons.AppIcons as FoodIcons
import insets.insetsPadding
import testing.withTestTag as testTagAsId
import ui2.AppTheme as FoodTheme

/**
 * Top app bar with a close button and a row of chips: ingredients, one chip per step and a result chip.
 * A selected index of -1 selects the ingredients chip, the number of steps selects the result chip.
 */
@Composable
fun stepsBlock(
    modifier: Modifier = Modifier,
    preparation: Preparation,
    selectedIndex: Int,
    onCloseClick: () -> Unit = {},
    onStepClick: (index: Int, String) -> Unit = { _, _ -> },
    scrollState: LazyListState
) {
    Column(
        modifier = modifier
            .insetsPadding(FoodTheme.insets.screen())
            .background(FoodTheme.colors.background, RectangleShape)
    ) {
        FoodTopAppBar(
            isTransparent = true,
            iconColorFilter = ColorFilter.tint(FoodTheme.colors.iconPrimary),
            title = null,
            actions = {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.testTagAsId("CookingModeTopAppBarCloseIcon")
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        )

        // Because the LazyListState comes from the caller, code outside this composable can read
        // or change the row's scroll position.
        LazyRow(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .testTagAsId("CookingModeStepsBlock"),
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Only the chip depends on ingredients being present. This item and its trailing
            // spacer are always emitted, so with no ingredients the row starts with an extra 16 dp
            // gap.
            item {
                if (preparation.ingredients != null) {
                    // -1 is used because it cannot collide with any step index, which starts at 0.
                    val selected = selectedIndex == -1
                    val text = stringResource(R.string.cooking_mode_ingredients)
                    // The label sent to onStepClick is the same localized text shown on the chip.
                    SelectableChip(
                        text = text,
                        selected = selected,
                        iconRes = if (selected) FoodIcons.check else null,
                        onClick = { onStepClick(-1, text) }
                    )
                }
                Spacer(Modifier.width(16.dp))
            }
            // Only the position in cooking is used. Step contents are not read here, so each step
            // chip shows just its number.
            preparation.cooking.forEachIndexed { index, _ ->
                item {
                    val selected = selectedIndex == index
                    // The label is one-based while the index stays zero-based. For example, the
                    // first step has index 0 and shows as step 1.
                    val text = stringResource(R.string.cooking_mode_step, index + 1)
                    SelectableChip(
                        text = text,
                        selected = selected,
                        iconRes = if (selected) FoodIcons.check else null,
                        onClick = { onStepClick(index, text) }
                    )
                    // The spacer sits inside each step item after its chip, so the last step is
                    // also followed by a 16 dp gap before the result chip.
                    Spacer(Modifier.width(16.dp))
                }
            }
            // No spacer follows this item because it is always the last one in the row.
            item {
                if (preparation.result != null) {
                    // The result chip uses one past the last step index. With three steps, indices
                    // 0 to 2 are steps, and the result is selected when selectedIndex is 3.
                    val selected = selectedIndex == preparation.cooking.size
                    val text = stringResource(R.string.cooking_mode_result)
                    SelectableChip(
                        text = text,
                        selected = selected,
                        iconRes = if (selected) FoodIcons.check else null,
                        onClick = { onStepClick(preparation.cooking.size, text) }
                    )
                }
            }
        }
    }
}
