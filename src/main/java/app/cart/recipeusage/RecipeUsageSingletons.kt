/*
 * Supplies the bottom sheet's content as a stored lambda. On first composition it asks
 * NavDispatcher for the saved "recipeList" value, stores the result in remembered state and marks
 * it loaded. Until then the sheet shows an empty list. If the loaded value is not a list, it
 * navigates back.
 */
package app.cart.recipeusage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.cart2.CartRecipe
import app.navigation2.NavDispatcher
import app.core3.TrackScreenContent
import app.screens.Screen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

object RecipeUsageSingletons {
    /**
     * The lambda forwards its ColumnScope receiver and the back-stack entry to the private
     * composable.
     */
    val sheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        RecipeUsageSheetContent(bottomSheet = this, entry = entry)
    }

    @Composable
    private fun RecipeUsageSheetContent(bottomSheet: ColumnScope, entry: NavBackStackEntry) {
        // Null means either not yet loaded or not a list; recipesLoaded tells the two apart.
        val recipesData = remember { mutableStateOf<List<CartRecipe>?>(null) }
        val recipesLoaded = remember { mutableStateOf(false) }

        // The Unit key runs the request once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            NavDispatcher.getSavedState("recipeList") { result ->
                recipesData.value = result as? List<CartRecipe>
                recipesLoaded.value = true
            }
        }

        // No recipe list was handed over to this sheet
        if (recipesLoaded.value && recipesData.value == null) {
            // This effect starts only once loading has finished with no list, so navigateBack is
            // called a single time.
            LaunchedEffect(Unit) {
                NavDispatcher.navigateBack()
            }
        }

        TrackScreenContent(Screen.CART_ITEM_RECIPE_USAGE_BOTTOM_SHEET)

        // Before loading finishes, the empty persistent list makes RecipeList show only its
        // heading.
        val cartRecipes: ImmutableList<CartRecipe> =
            recipesData.value?.toImmutableList() ?: persistentListOf()

        RecipeList(recipeList = cartRecipes)
    }
}
