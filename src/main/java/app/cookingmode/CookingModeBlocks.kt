/*
 * Draws two parts of the cooking mode's ingredients page: the portions counter with a button to
 * the ingredients sheet, and the preparation block shown before the steps. Changes leave only
 * through dispatch and NavDispatcher; both composables read their data straight from their
 * arguments.
 */
package app.cookingmode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.edge.CookingIntro
import app.imageloader2.AsyncImage
import app.markup.config.MarkupConfig
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.recipe.details.RecipeState
import app.ui.card.ClickerButtons
import app.ui.components3.StyledText
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.food.R
import testing.withTestTag
import ui2.AppTheme

/**
 * The cooking mode's portions (the recipe store's IncreasePortions / DecreasePortions) and the way
 * to the ingredients sheet (as the cooking mode's OpenIngredients).
 */
@Composable
internal fun CookingModePortions(state: RecipeState, dispatch: (RecipeAction) -> Unit) {
    // The counter shows the store's value on each recomposition; there is no local copy, so the
    // count changes only once the store handles the action.
    val portions = state.preparation.portions
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        StyledText(modifier = Modifier.weight(1f), text = stringResource(R.string.portions_label), style = AppTheme.typography.body)
        // decreaseEnabled keeps the count at least 1 from this screen: at 2 one tap gives 1 and
        // the minus button turns off.
        ClickerButtons(
            count = portions,
            onIncrease = { dispatch(RecipeAction.IngredientsAction.IncreasePortions) },
            onDecrease = { dispatch(RecipeAction.IngredientsAction.DecreasePortions) },
            decreaseEnabled = portions > 1,
        )
    }
    // The sheet is opened with the id from recipeInfo, not with the route argument.
    TextButton(
        modifier = Modifier.withTestTag("CookingModeIngredientsSheet"),
        onClick = { NavDispatcher.navigate(Route.Ingredients.buildPath(state.recipeInfo.recipeId)) },
    ) { Text(stringResource(R.string.ingredients_button_title), color = AppTheme.colors.link) }
}

/** The preparation before the steps: its title, picture, text and advice. */
@Composable
internal fun CookingModePrepare(prepare: CookingIntro, markupConfig: MarkupConfig) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A blank title falls back to the string resource.
        StyledText(text = prepare.title.ifBlank { stringResource(R.string.cooking_mode_prepare_title) }, style = AppTheme.typography.title)
        prepare.image?.let { AsyncImage(modifier = Modifier.fillMaxWidth().height(200.dp), url = it) }
        // The description always renders; the image and advice only when present, all with the
        // caller's markupConfig.
        prepare.description.render(Modifier, markupConfig)
        prepare.advice?.render(Modifier, markupConfig)
    }
}
