package app.recipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import app.design.theme.FontScale
import app.design.theme.FontSettings
import app.edge.CookingInfo
import app.error.Option2
import ui2.AppTheme

/*
 * What the recipe summary block (RecipeSummaryKt) reads: the recipe's summary (CookingInfo, the
 * state's preparation.summary) under its names, and the font scale bucket.
 */

/** The recipe summary: kitchen, times, spiciness, difficulty and allergens. */
typealias RecipeSummary = CookingInfo

/** The total cooking time, formatted. */
internal val CookingInfo.cookingTime: String get() = total

/** The active cooking time, formatted. */
internal val CookingInfo.activeCookingTime: String get() = active

/** The spice level. */
internal val CookingInfo.spiciness: Int get() = spicy

/** The difficulty level. */
internal val CookingInfo.difficulty: Int get() = complexity

/** The allergens the recipe lists, if any. */
internal val CookingInfo.allergens: Option2<String> get() = allergy

/** The font settings of the current composition (the system font scale's bucket). */
internal val AppTheme.fontSettings: FontSettings
    @Composable @ReadOnlyComposable get() = FontSettings(FontScale.of(LocalDensity.current.fontScale))

/** The cooking card's preparation (active) time cell (GUESS: the active time). */
@Composable
internal fun preparationTimeItem(modifier: androidx.compose.ui.Modifier, summary: CookingInfo) =
    MaterialActiveCookingTime(modifier, summary)

/** The cooking card's total time cell. */
@Composable
internal fun cookingTimeItem(modifier: androidx.compose.ui.Modifier, summary: CookingInfo) =
    MaterialCookingTime(modifier, summary)
