/*
 * Turns the two portion-sheet buttons into a store dispatch followed by an analytics event, both
 * tied to one recipe and the portions bottom-sheet screen.
 */
package app.recipe.effects

import app.article.ContentKeys
import app.article.ContentType
import app.feed.EventTracker
import app.screens.Screen
import ru.x5.feature_recipe.mvi.PortionsIngredientsAction
import ru.x5.feature_recipe.mvi.PortionsReducer

sealed interface PortionsSheetActions {

    object DecreaseHandler : PortionsSheetActions
    object IncreaseHandler : PortionsSheetActions

    /**
     * The store action is dispatched before the event is tracked. The two branches differ only in
     * the action (decrease or increase) and the change kind (REMOVE or ADD). id is the recipe id,
     * turned into a content key with ContentType.RECIPE.
     */
    fun handleAction(portionsIngredientsStore: PortionsReducer, recipeAnalytics: EventTracker, id: Int) {
        // The sealed interface has only these two objects, so a new subtype needs a new branch
        // here.
        when (this) {
            DecreaseHandler -> {
                portionsIngredientsStore.dispatch(PortionsIngredientsAction.OnPortionsDecrease.INSTANCE)
                recipeAnalytics.trackPortionsChange(
                    EventTracker.PortionChange.REMOVE,
                    ContentKeys.keyFor(ContentType.RECIPE, id),
                    Screen.PORTIONS_INGREDIENTS_BOTTOM_SHEET.viewName
                )
            }

            IncreaseHandler -> {
                portionsIngredientsStore.dispatch(PortionsIngredientsAction.OnPortionsIncrease.INSTANCE)
                recipeAnalytics.trackPortionsChange(
                    EventTracker.PortionChange.ADD,
                    ContentKeys.keyFor(ContentType.RECIPE, id),
                    Screen.PORTIONS_INGREDIENTS_BOTTOM_SHEET.viewName
                )
            }
        }
    }
}
