/*
 * Maps each rating effect from the recipe screen to a RecipeStore action. A new rating is first
 * logged to analytics, then either sent to the store or replaced by a jump to the work-in-progress
 * route.
 */
package app.recipe.effects

import app.analytics2.ItemListener
import app.article.ContentKeys
import app.article.ContentType
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.analytics.model.RatingParams
import app.recipe.details.RecipeState
import app.screens.Screen
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

internal fun RatingEffect.handleRatingEffect(
    recipeState: RecipeState,
    recipeStore: RecipeStore,
    isReviewWriteAvailable: Boolean,
    rateAnalytics: ItemListener
) {
    when (this) {
        is RatingEffect.Load -> recipeStore.dispatch(RecipeAction.RatingAction.LoadRating)
        is RatingEffect.Remove -> recipeStore.dispatch(RecipeAction.RatingAction.RemoveRating)
        is RatingEffect.SetRating -> {
            // Sent before any dispatch below.
            rateAnalytics.onItemShown(
                RatingParams(
                    rateValue = rating,
                    id = null,
                    material = ContentType.RECIPE,
                    screen = Screen.RECIPE,
                    materialId = ContentKeys.keyFor(ContentType.RECIPE, recipeState.recipeInfo.id)
                )
            )
            // When the flag is false the rating never reaches the store; only the analytics event
            // above records it. For example, a rating of 4 with the flag false logs rateValue 4,
            // then navigates to Route.WorkInProgress.path.
            if (isReviewWriteAvailable) {
                recipeStore.dispatch(RecipeAction.RatingAction.SetupUserRate(rating))
            } else {
                NavDispatcher.navigateTo(Route.WorkInProgress.path)
            }
        }
    }
}
