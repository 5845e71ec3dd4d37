/*
 * Builds a RecipeElveNixStore from the default Koin modules for product 7, with both selected and
 * new-selected ids at 11, and a router that records each call as a string. Effects are dispatched
 * with the router first and the store second. The test replays a product tap and then the apply
 * button.
 */
package ru.x5.feature_recipe_order.replace_ingredient.mvi

import app.content.DefaultItems
import app.recipe2.RecipeElveNixState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import recipereplace.RecipeElveNixRouter
import ru.x5.food.DeviceTestRunner

/** Replacing an order ingredient: picking another product, then applying hands (ingredient, chosen goods) back. */
@RunWith(DeviceTestRunner::class)
class RecipeElveNixStoreTest {
    private val routed = mutableListOf<String>()
    private val router = object : RecipeElveNixRouter {
        override fun openReplacement(productId: Int, selectedId: Int) { routed += "replace $productId $selectedId" }
        override fun goBack() { routed += "back" }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPickedProductIsSelectedAndApplyingReturnsItForTheIngredient() {
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems())
        }.koin.get<RecipeElveNixStore> { parametersOf(RecipeElveNixState(productId = 7, selectedId = 11, ingredients = emptyList(), newSelectedId = 11)) }

        // As ElveNixContent sends them: a tap on a product, then the apply button.
        RecipeElveNixEffect.IngredientSelected(42).dispatch(router, store)
        // Only newSelectedId moves to 42; productId and the original selectedId are kept.
        val state = store.state.value
        assertEquals(listOf(7, 11, 42), listOf(state.productId, state.selectedId, state.newSelectedId))
        // The effect takes the new selection first and the product second. The expected record
        // "replace 7 42" shows the router receiving them the other way round.
        RecipeElveNixEffect.OpenReplacement(state.newSelectedId, state.productId).dispatch(router, store)
        RecipeElveNixEffect.GoBack.dispatch(router, store)
        assertEquals(listOf("replace 7 42", "back"), routed)
    }
}
