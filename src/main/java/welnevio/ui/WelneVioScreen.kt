package welnevio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import recipe.Recipe
import recipe.RecipeCard
import recipe.analyticsData

import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand

import app.valsarel.WelneVioCommonState
import state.WeeklyMenuState

import ui2.AppTheme
import app.ui.components3.StyledText as AppText

/**
 * Checks run in order: error beats empty, and empty beats content. Recipes and the day description
 * show only when not loading.
 */
@Composable
fun WeeklyMenuState.WelneVioScreen(
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
    commonState: WelneVioCommonState,
) {
    if (isError) {
        ErrorRetry(
            modifier = modifier.testTag("WelneVioErrorView"),
            onRetryClick = { onViewEvent(WelneVioCommand.RefreshRecipes) }
        )
    } else if (isEmpty) {
        EmptyView(modifier.testTag("WelneVioEmptyView"))
    } else if (!isLoading) {
        Column {
            dayDescription?.let {
                // Only the day description gets the caller's modifier. The recipes container
                // builds its own padding.
                DayDescription(it, Modifier.testTag("WelneVioSelectedDayDescription").then(modifier))
            }
            recipes?.let {
                RecipesContainer(
                    it,
                    Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    onViewEvent,
                    commonState
                )
            }
        }
    }
    // This is composed in every branch, including error and empty, and is given isLoading, so
    // error and loader can be composed together.
    WelneVioLoadingView(modifier.testTag("WelneVioLoadingView"), isLoading)
}

@Composable
private fun RecipesContainer(
    recipes: ImmutableList<Recipe>,
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
    commonState: WelneVioCommonState,
) {
    Column(modifier = Modifier.testTag("WelneVioRecipesContainer").then(modifier)) {
        recipes.forEachIndexed { index, recipe ->
            // The banner goes between the first and the second recipe
            if (index == 1 && commonState.showBanner) {
                Column(modifier = Modifier.padding(start = 8.dp, top = 32.dp, end = 8.dp, bottom = 16.dp)) {
                    WelneVioBanner(onViewEvent)
                }
            }
            RecipeCard(
                recipe,
                commonState.badgeCount,
                false,
                modifier.padding(top = 16.dp).testTag("WelneVioRecipe"),
                false,
                { RecipeSelected(onViewEvent, recipe, it) },
                { position, type -> CategorySelected(position, type, onViewEvent) },
                { position, offset, type -> MaterialSelected(onViewEvent, position, offset, type) },
                { ActionSelected(recipe, onViewEvent) },
                { SecondaryActionSelected(recipe, onViewEvent) },
                { position, type -> TypeSelected(position, type, onViewEvent) },
            )
        }
    }
}

@Composable
private fun DayDescription(text: String, modifier: Modifier) {
    AppText(modifier = modifier, text = text, style = AppTheme.typography.body)
}

private fun RecipeSelected(
    onViewEvent: (WelneVioCommand) -> Unit,
    it: Recipe,
    index: Int
) {
    // The day is opened by recipe id alone. The index passed in does not reach the command.
    onViewEvent(WelneVioCommand.OpenDay(it.id))
}

private fun CategorySelected(
    index: Int,
    it: String,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    onViewEvent(WelneVioCommand.OpenMaterialType(index, it))
}

private fun MaterialSelected(
    onViewEvent: (WelneVioCommand) -> Unit,
    index: Int,
    offset: Int,
    it: String
) {
    onViewEvent(WelneVioCommand.SelectMaterial(
        index,
        offset,
        it
    ))
}

private fun ActionSelected(
    recipe: Recipe,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    // If a recipe has no action, the click sends no command.
    recipe.action?.let {
        onViewEvent(WelneVioCommand.RecipeActionClick(it, recipe.id, analyticsData(recipe)))
    }
}

private fun SecondaryActionSelected(
    recipe: Recipe,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    recipe.action?.let {
        // The secondary click sends the same recipe.action as the primary one. Only the command
        // type differs.
        onViewEvent(WelneVioCommand.RecipeActionSecondaryClick(it, recipe.id, analyticsData(recipe)))
    }
}

private fun TypeSelected(
    index: Int,
    it: String,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    onViewEvent(WelneVioCommand.ShareMaterial(
        index,
        it
    ))
}
