/*
 * Hosts the ingredient screen and its navigation actions through the shared NavDispatcher. The
 * screen reads the chosen product and measure index from the entry's saved state and the
 * added-products list from its arguments, then wires callbacks that open the product picker, open
 * the measure picker, return a built ingredient, or go back.
 */
package app.ui.ingredient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.recipe.form.Route
import app.screens.Screen
import ugc.products.UgcProduct

object IngredientNavigation {
    fun navigateBack() {
        NavDispatcher.popBackStack()
    }
    fun navigateTo(addedProducts: String?) {
        // An empty JSON list is passed when nothing was added yet.
        NavDispatcher.navigateTo(Route.PickProduct.buildRoute(addedProducts ?: "[]"))
    }
    fun showIngredient(ingredient: UgcIngredient) {
        // The ingredient is stored before popping so the previous screen can read it from saved
        // state.
        NavDispatcher.setSavedState("ingredient",ingredient)
        NavDispatcher.popBackStack()
    }
    fun navigateTo(){
        NavDispatcher.navigateTo(Route.PickMeasure.route)
    }
    val ingredientStore: @Composable (NavBackStackEntry) -> Unit = { entry ->
       ingredientScreenContent(entry)
    }

    @Composable
    fun ingredientScreenContent(it: NavBackStackEntry) {
        TrackScreenContent(Screen.UGC_INGREDIENT_SCREEN)
        val product = it.savedStateHandle.get<UgcProduct>("product")
        val measureIndex = it.savedStateHandle.get<Int>("measure_index")
        val productsJson = it.arguments?.getString("added_products")

        // The stored index must be a valid IngredientMeasure ordinal; with no saved index the
        // measure stays null.
        val measure = measureIndex?.let { IngredientMeasure.values()[it] }
        IngredientContent(
            product = product,
            measure = measure,
            onMeasureOptionClick = remember(productsJson) { { navigateTo(productsJson) } },
            onCountSelect = remember { { navigateTo() } },
            onMeasureSelect = remember { { ingredient: UgcIngredient -> showIngredient(ingredient) } },
            onButtonClick = remember { { navigateBack() } },
        )
    }
}
