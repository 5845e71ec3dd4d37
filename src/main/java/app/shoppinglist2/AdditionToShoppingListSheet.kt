/*
 * Builds the bottom sheet content for adding a recipe's ingredients to the shopping list. It finds
 * the recipe screen's back-stack entry whose recipe id equals the sheet's material id. It then
 * reuses that entry's RecipeStore, seeds a new AdditionToShoppingListStore from the recipe state,
 * and renders the addition view. One-off events from the sub-store are observed alongside, and the
 * screen is reported to analytics.
 */
package app.shoppinglist2

import dorberix.AdditionToShoppingListState
import dorberix.AdditionToShoppingListStore
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.ScreenName
import app.recipe.details.RecipeState
import app.edge.IngredientsBlock
import app.edge.OptionalIngredients
import app.edge.PortionCount
import kotlinx.collections.immutable.persistentListOf
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.x5.feature_recipe.mvi.RecipeStore
import shoppinglist.addition.ShoppingListAdditionView as ShoppingListAdditionScreen

object AdditionToShoppingListSheet {
    val defaultFactory: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { bsEntry ->
            dorbeRixSheet(bsEntry)
        }

    @Composable
    private fun ColumnScope.dorbeRixSheet(
        bsEntry: NavBackStackEntry
    ) {
        val arguments = bsEntry.arguments
        // With no arguments bundle nothing is rendered, leaving an empty sheet.
        if (arguments != null) {
            // Bundle.getInt yields 0 when the key is absent. A missing id then matches only a
            // recipe entry whose id is also 0.
            val materialId = arguments.getInt(ArgName.MATERIAL_ID.key)
            // The recipe screen in the back stack that opened this sheet, else the sheet itself
            val recipeKey = NavDispatcher.currentBackStackList?.get()
                ?.filter { it.destination.route != null }
                ?.filter { it.destination.route.toString().startsWith(ScreenName.RECIPE.value + "/") }
                ?.find { recipeEntry ->
                    recipeEntry.arguments
                        ?.getInt(ArgName.RECIPE_ID.key) == materialId
                }
                ?: bsEntry

            // Scoping to the recipe entry returns that screen's existing RecipeStore. When the
            // fallback to bsEntry applies, a separate store lives in the sheet's own scope.
            val recipeViewModel: RecipeStore = koinViewModel(viewModelStoreOwner = recipeKey)

            val recipeUi = recipeViewModel.state.stateFlow
                .collectAsState().value

            // Koin uses these parameters only when the view model is first created in this entry's
            // store. Later recompositions with newer recipeUi reuse the existing instance and
            // ignore the new state.
            val subVm = koinViewModel<AdditionToShoppingListStore>(
                parameters = {
                    buildSheetParams(
                        state = recipeUi,
                        materialId = materialId,
                        recipeStore = recipeViewModel
                    )
                }
            )
            //Обрабатываем эвенты
            observeSingleEventsAt(store = subVm)
            val state1 = subVm.state.stateFlow.collectAsStateWithLifecycle()
            TrackScreenContent(analyticsScreen = Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET)


            ShoppingListAdditionScreen(
                state = state1.value,
                onViewEvent = subVm::onViewEvent
            )
        }
    }


    /**
     * The values are positional: state, then material id, then the parent store. They must match
     * the parameter order of the store's Koin definition. A recipe with no main ingredient block
     * gets an empty block with an empty title.
     */
    private fun buildSheetParams(
        state: RecipeState,
        materialId: Int,
        recipeStore: RecipeStore
    ) = parametersOf(
        //Данные для состояния
        AdditionToShoppingListState(
            portions = PortionCount(state.preparation.portions),
            mainIngredients = state.ingredients.mainIngredientsBlock ?: IngredientsBlock("", persistentListOf()),
            optionalIngredients = OptionalIngredients(state.ingredients.optionalIngredientsBlocks),
        ),
        materialId,
        //Стор родителя
        recipeStore
    )
}
