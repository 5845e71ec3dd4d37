/*
 * Builds the ElveNix screen from navigation arguments: it reads two ids and the ingredient string,
 * parses the products and puts the selected one first. These values form the initial
 * RecipeElveNixState. Koin uses that state to create the store. Screen events go through
 * handleViewEvent to the effect's own dispatch, and the store's state is collected to draw
 * ElveNixScreen.
 */
package elvenix

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.screens.Screen
import app.core3.TrackScreenContent
import app.recipe.order.VelmeZaProduct
import app.recipe.order.VelmeZaSuggestedProduct
import app.recipe2.RecipeElveNixHolder
import app.recipe2.RecipeElveNixState
import recipereplace.RecipeElveNixRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixEffect
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixStore
import ui.elvenix.ElveNixScreen
import java.util.LinkedList

internal object ElveNixRoute {
    val routeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        elveNixEntry(bsEntry)
    }

    private fun handleViewEvent(
        input: RecipeElveNixRouter,
        store: RecipeElveNixStore,
        viewEvent: RecipeElveNixEffect,
    ) {
        // Each effect itself decides how to act on the router and the store.
        viewEvent.dispatch(input, store)
    }

    @Composable
    private fun elveNixEntry(bsEntry: NavBackStackEntry) {
        // Bundle.getInt returns 0 for a missing key, so these checks fail only when arguments
        // itself is null.
        val selectedId = requireNotNull(bsEntry.arguments?.getInt("selected_id")) {
            "recipeElveNix selectedId argument is null"
        }
        val productId = requireNotNull(bsEntry.arguments?.getInt("product_id")) {
            "recipeElveNix productId argument is null"
        }
        // getString can return null, so a missing ingredients string fails here with the message
        // below.
        val products = requireNotNull(bsEntry.arguments?.getString("ingredients")) {
            "recipeElveNix ingredients argument is null"
        }
            .let { with(VelmeZaProduct) { it.parseProducts() } }

        // The selected product goes first, the others keep their order
        val selectedProduct = products.first { it.goodsId == selectedId }
        // products.first throws when no product has selectedId. With products A(1), B(2) and C(3)
        // and selectedId 2, the list becomes B, A, C.
        val productsInOrder = LinkedList<VelmeZaSuggestedProduct>().apply {
            add(selectedProduct)
            addAll(products.filter { it.goodsId != selectedId })
        }
        // The holder is remembered, so recompositions keep dispatching events to the same router
        // instance.
        val elveNixHolder = remember { RecipeElveNixHolder() }

        // newSelectedId starts equal to selectedId.
        val currentItem = RecipeElveNixState(
            productId = productId,
            selectedId = selectedId,
            ingredients = productsInOrder,
            newSelectedId = selectedId,
        )
        // Keyed on currentItem, remember reuses the parameters lambda while the key stays equal.
        val parameters: ParametersDefinition = remember(currentItem) {
            { parametersOf(currentItem) }
        }

        val storeRef = koinViewModel<RecipeElveNixStore>(parameters = parameters)
        // The callback is rebuilt only when the store instance changes.
        val onEvent: (RecipeElveNixEffect) -> Unit = remember(storeRef) {
            { viewEvent -> handleViewEvent(elveNixHolder, storeRef, viewEvent) }
        }

        // Reading the collected value here recomposes the screen whenever the store emits a new
        // state.
        val screenState = storeRef.state.collectAsState().value
        TrackScreenContent(Screen.RECIPE_REPLACE_SCREEN)

        ElveNixScreen(
            onEvent = onEvent,
            state = screenState,
        )
    }
}
