/*
 * Lays out a recipe's kitchen summary card with Jetpack Compose. MaterialKitchenBlock is the entry
 * point: it shows the kitchen name, then two equal-width columns holding cooking time, difficulty,
 * active cooking time and spiciness, then the allergen block. Each composable with an info icon
 * gets a lambda, and the card turns each one into a distinct InfoClick action passed to a single
 * onAction callback. The info-icon sections check AppTheme.fontSettings.scale and, at
 * FontScale.LARGE_17, stack their header as a column instead of a row.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.card.AppCard
import app.design.icons.InfoIconButton
import app.design.indicators.SpicinessIndicator
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.design.theme.FontScale
import app.recipe.ui.RecipeSummary
import app.recipe.R
import app.recipe.action.InfoClick
import app.recipe.action.RecipeAction
import app.recipe.difficulty.DifficultyIndicator
import app.core3.capitalizeFirst
import app.text.format.formatList
import testing.withTestTag

/**
 * Titled value showing the recipe's cooking time as given, with no formatting; the 16 dp bottom
 * padding spaces it from the difficulty section below it.
 */
@Composable
fun MaterialCookingTime(modifier: Modifier = Modifier, summary: RecipeSummary) {
    // The caller's modifier comes first, so any padding it adds is applied outside this 16 dp
    // bottom gap.
    Column(modifier = modifier.padding(bottom = 16.dp)) {
        AppText(
            text = stringResource(R.string.cooking_time_title),
            modifier = Modifier.padding(bottom = 4.dp).withTestTag("MaterialCookingTimeTitle"),
            style = AppTheme.typography.title,
        )
        AppText(
            modifier = Modifier.withTestTag("MaterialCookingTimeValue"),
            style = AppTheme.typography.body,
            text = summary.cookingTime,
            color = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Same layout as MaterialCookingTime but for activeCookingTime, so the two line up across the
 * card's columns.
 */
@Composable
fun MaterialActiveCookingTime(modifier: Modifier = Modifier, summary: RecipeSummary) {
    Column(modifier = modifier.padding(bottom = 16.dp)) {
        AppText(
            text = stringResource(R.string.active_cooking_time_title),
            modifier = Modifier.padding(bottom = 4.dp).withTestTag("MaterialActiveCookingTimeTitle"),
            style = AppTheme.typography.title,
        )
        AppText(
            modifier = Modifier.withTestTag("MaterialActiveCookingTimeValue"),
            style = AppTheme.typography.body,
            text = summary.activeCookingTime,
            color = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Private because its allergens text is already formatted by MaterialKitchenBlock; unlike the
 * spicy and difficulty sections, onInfoClick has no default.
 */
@Composable
private fun MaterialAllergenBlock(modifier: Modifier = Modifier, allergens: String, onInfoClick: () -> Unit) {
    Column(modifier = modifier) {
        // Only exactly LARGE_17 takes this branch; every other scale uses the single-line row
        // below.
        if (AppTheme.fontSettings.scale == FontScale.LARGE_17) {
            // With the large font the title is split over two lines, the info icon follows the second one
            Column(modifier = Modifier.padding(bottom = 4.dp)) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialAllergenTitle"),
                    style = AppTheme.typography.title,
                    text = stringResource(R.string.allergen_title_first_line),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText(
                        modifier = Modifier.withTestTag("MaterialAllergenTitle"),
                        style = AppTheme.typography.title,
                        text = stringResource(R.string.allergen_title_second_line),
                    )
                    InfoIconButton(
                        Modifier.withTestTag("MaterialAllergenIcon").padding(start = 8.dp),
                        onInfoClick,
                    )
                }
            }
        } else {
            // Title and icon share one row, centred vertically, with 4 dp below before the
            // allergen list.
            Row(
                modifier = Modifier.padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialAllergenTitle"),
                    style = AppTheme.typography.title,
                    text = stringResource(R.string.allergen_title),
                )
                InfoIconButton(
                    Modifier.withTestTag("MaterialAllergenIcon").padding(start = 8.dp),
                    onInfoClick,
                )
            }
        }
        // The 8 dp bottom gap separates the allergen list from the caption shown in both font
        // layouts.
        AppText(
            modifier = Modifier.padding(bottom = 8.dp).withTestTag("MaterialAllergenValue"),
            text = allergens,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
        // Fixed caption, the same text whatever the recipe's allergens are.
        AppText(
            modifier = Modifier.withTestTag("MaterialAllergenDescription"),
            text = "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u0443 \u0432\u0430\u0441 \u043d\u0435\u0442 \u0438\u043d\u0434\u0438\u0432\u0438\u0434\u0443\u0430\u043b\u044c\u043d\u043e\u0439 \u043d\u0435\u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0438\u043c\u043e\u0441\u0442\u0438 \u0434\u0440\u0443\u0433\u0438\u0445 \u0438\u043d\u0433\u0440\u0435\u0434\u0438\u0435\u043d\u0442\u043e\u0432.",
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * onInfoClick defaults to a no-op, so used on its own the icon shows but does nothing.
 */
@Composable
fun MaterialSpicy(modifier: Modifier = Modifier, summary: RecipeSummary, onInfoClick: () -> Unit = {}) {
    Column(modifier = modifier) {
        // At the large font scale the icon sits below the title, so it gets no start padding; the
        // 8 dp bottom gap matches the row layout.
        if (AppTheme.fontSettings.scale == FontScale.LARGE_17) {
            Column(modifier = Modifier.padding(bottom = 8.dp)) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialSpicyTitle"),
                    style = AppTheme.typography.title,
                    text = stringResource(R.string.spicy_title),
                )
                InfoIconButton(Modifier.withTestTag("MaterialSpicyIcon"), onInfoClick)
            }
        } else {
            // One value serves as both the header's bottom gap and the icon's start gap, keeping
            // them equal.
            val spacing = 8.dp
            Row(
                modifier = Modifier.padding(bottom = spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialSpicyTitle"),
                    style = AppTheme.typography.title,
                    text = stringResource(R.string.spicy_title),
                )
                InfoIconButton(
                    Modifier.withTestTag("MaterialSpicyIcon").padding(start = spacing),
                    onInfoClick,
                )
            }
        }
        // Drawn under the header in both layouts, fed directly from summary.spiciness.
        SpicinessIndicator(summary.spiciness)
    }
}

/**
 * Mirrors MaterialSpicy exactly, with the difficulty title and DifficultyIndicator in place of the
 * spice ones.
 */
@Composable
fun MaterialDifficulty(modifier: Modifier = Modifier, summary: RecipeSummary, onInfoClick: () -> Unit = {}) {
    Column(modifier = modifier) {
        if (AppTheme.fontSettings.scale == FontScale.LARGE_17) {
            Column(modifier = Modifier.padding(bottom = 8.dp)) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialDifficultyTitle"),
                    text = stringResource(R.string.difficulty_title),
                    style = AppTheme.typography.title,
                )
                InfoIconButton(Modifier.withTestTag("MaterialDifficultyIcon"), onInfoClick)
            }
        } else {
            val spacing = 8.dp
            Row(
                modifier = Modifier.padding(bottom = spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    modifier = Modifier.withTestTag("MaterialDifficultyTitle"),
                    text = stringResource(R.string.difficulty_title),
                    style = AppTheme.typography.title,
                )
                InfoIconButton(
                    Modifier.withTestTag("MaterialDifficultyIcon").padding(start = spacing),
                    onInfoClick,
                )
            }
        }
        // Takes summary.difficulty as is; the indicator decides how the value is drawn.
        DifficultyIndicator(summary.difficulty)
    }
}

/**
 * onAction defaults to a no-op, so the card can be shown without handling any info clicks.
 */
@Composable
fun MaterialKitchenBlock(
    modifier: Modifier = Modifier,
    summary: RecipeSummary,
    onAction: (RecipeAction) -> Unit = {},
) {
    // The test tag goes on the card itself, after any modifier the caller supplies.
    AppCard(modifier = modifier.withTestTag("MaterialKitchenBlock")) {
        val blockSpacing = 16.dp
        // blockSpacing is both the card's inner padding and the gap between the two columns, so
        // content width is the card width minus 32 dp.
        Column(modifier = Modifier.padding(blockSpacing)) {
            AppText(
                text = stringResource(R.string.kitchen_title),
                modifier = Modifier.padding(bottom = 4.dp).withTestTag("MaterialKitchenTitle"),
                style = AppTheme.typography.title,
            )
            // A null kitchen shows the kitchen_not_specified string instead of leaving the line
            // blank.
            AppText(
                text = summary.kitchen ?: stringResource(R.string.kitchen_not_specified),
                modifier = Modifier.padding(bottom = 12.dp).withTestTag("MaterialKitchenValue"),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
            // Left column pairs total time with difficulty, right column pairs active time with
            // spiciness, so matching rows line up side by side.
            Row(modifier = Modifier.padding(bottom = blockSpacing)) {
                Column(modifier = Modifier.weight(1f)) {
                    MaterialCookingTime(summary = summary)
                    MaterialDifficulty(
                        summary = summary,
                        onInfoClick = { onAction(InfoClick.Difficulty) },
                    )
                }
                // Padding is inside the weighted element, so both columns get half the row; for a
                // 328 dp row each is 164 dp and the right column's content gets 148 dp.
                Column(modifier = Modifier.padding(start = blockSpacing).weight(1f)) {
                    MaterialActiveCookingTime(summary = summary)
                    MaterialSpicy(
                        summary = summary,
                        onInfoClick = { onAction(InfoClick.Spicy) },
                    )
                }
            }
            // The allergen list and a resource string are given to formatList, and capitalizeFirst
            // is applied to the result before the block shows it.
            MaterialAllergenBlock(
                allergens = capitalizeFirst(
                    formatList(summary.allergens, stringResource(R.string.allergens_list_text))
                ),
                onInfoClick = { onAction(InfoClick.Allergens) },
            )
        }
    }
}
