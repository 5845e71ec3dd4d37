/*
 * Builds the portions and ingredients sheet for one recipe. It reads the recipe id and takes the
 * RecipeStore from a recipe screen entry on the back stack with that id, or from the sheet's own
 * entry if none matches. A PortionsReducer is created from the store's portions and ingredients
 * plus the store itself. The reducer's state is rendered, and user actions go through handleAction
 * with the tracker and recipe id.
 */
package app.recipe3

import app.recipe.effects.PortionsSheetActions
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.feed.EventTracker
import app.recipe.ui.IngredientsSheet as renderIngredientsPortions
import app.edge.OptionalIngredients
import kotlinx.collections.immutable.toImmutableList
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.ScreenName
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import app.recipe.details.PortionsIngredientsState
import ru.x5.feature_recipe.mvi.PortionsReducer
import ru.x5.feature_recipe.mvi.RecipeStore
import app.screens.Screen
import testing.withTestTag
import app.core3.TrackScreenContent

object IngredientsSheets {

    val ingredientsContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        TrackScreenContent(Screen.PORTIONS_INGREDIENTS_BOTTOM_SHEET)
        val arguments = bsEntry.arguments
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id is matched as 0.
            val recipeId = arguments.getInt(ArgName.RECIPE_ID.key)

            // Use the back stack entry of the recipe screen with the same id, if there is one,
            // so the sheet shares that screen's view model
            val recipeEntries = NavDispatcher.currentBackStackList?.get()?.filter {
                // The trailing slash limits matches to recipe routes that carry a path argument,
                // so other routes that only begin with the same name are left out.
                it.destination.route?.startsWith(ScreenName.RECIPE.value + "/") == true
            }
            // If several entries match, the first one in back stack order is used.
            val recipeEntry = recipeEntries
                ?.firstOrNull { it.arguments?.getInt(ArgName.RECIPE_ID.key) == recipeId }
                ?: bsEntry

            val recipeStore: RecipeStore = koinViewModel(viewModelStoreOwner = recipeEntry)
            val state = recipeStore.state.stateFlow.collectAsState().value
            // Recomputed on each state change. A view model is created only once per owner,
            // though, so the reducer keeps the values it received when it was first created.
            val parameters: ParametersDefinition = remember(state, recipeStore) {
                {
                    parametersOf(
                        PortionsIngredientsState(
                            state.preparation.portions,
                            state.ingredients.mainIngredientsBlock,
                            OptionalIngredients(state.ingredients.optionalIngredientsBlocks.toImmutableList()),
                        ),
                        recipeStore
                    )
                }
            }
            // No owner is passed, so the reducer is scoped to the composition's default owner
            // rather than to recipeEntry.
            val reducer: PortionsReducer = koinViewModel(parameters = parameters)
            val tracker: EventTracker = koinInject()
            val uiState = reducer.state.collectAsState().value
            // Remembered so the same lambda is passed down until the reducer, tracker or recipe id
            // changes.
            val handleAction: (PortionsSheetActions) -> Unit = remember(reducer, tracker, recipeId) {
                { action -> action.handleAction(reducer, tracker, recipeId) }
            }
            // Renders from the reducer's state, not directly from the recipe store's state.
            renderIngredientsPortions(
                Modifier.withTestTag("IngredientsBottomSheetContainer"),
                uiState,
                handleAction
            )
        }
    }
}
