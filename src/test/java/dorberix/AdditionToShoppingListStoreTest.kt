/*
 * Runs AdditionToShoppingListStore from Koin with a fake ShoppingListApi, an ArticleApi that
 * cannot load a recipe and a navigator that does nothing. Checks the selection, portion scaling,
 * the calls sent and the effects and errors that result. The fake records create and add calls in
 * calls, and lists and offline control whether a list exists and whether reading the lists fails.
 * open starts Koin, builds a RecipeStore for recipe 42 and then the store with a four-portion
 * state. send gives the main looper several turns after each event so the store's work has
 * finished before the test checks it.
 */
package dorberix

import app.api.ArticleApi
import app.content.DefaultItems
import app.edge.Ingredient
import app.edge.IngredientsBlock
import app.edge.OptionalIngredients
import app.edge.PortionCount
import app.error.AppError
import app.navigation2.PostAuthAction
import app.network.api.ShoppingListApi
import app.recipe.details.RecipeState
import app.recipe3.RecipeNavigator
import app.screens.AnalyticsLocation
import app.shopping.ButtonState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.ShoppingListRepository
import request.auth.AuthMode
import ru.x5.feature_recipe.mvi.RecipeStore
import ru.x5.food.DeviceTestRunner
import shopping.list.model.*

/** A recipe's ticked ingredients, for the chosen portions, into the user's shopping list (made if none). */
@RunWith(DeviceTestRunner::class)
class AdditionToShoppingListStoreTest {
    // Entries such as "add 77 42 [1, 3] 2": list id, recipe id, product ids, then portions.
    private val calls = mutableListOf<String>()
    // Returned by getShoppingLists; while it is empty the store creates a list first.
    private var lists = emptyList<ShoppingLists>()
    // When set, reading the lists fails; the second test expects that failure as
    // AppError.NotFoundFailure.missing in state.
    private var offline = false

    private val api = object : ShoppingListApi {
        override suspend fun getShoppingLists(authMode: AuthMode): ShoppingListResponse {
            yield()
            if (offline) error("HTTP 404")
            return ShoppingListResponse(10, 1, lists, lists.size)
        }
        // A created list always gets id 77.
        override suspend fun createShoppingList(authMode: AuthMode): CreateShoppingListResponse { calls += "create"; return CreateShoppingListResponse(77) }
        override suspend fun addProductsFromRecipe(authMode: AuthMode, request: RecipeShoppingProductsRequest, shoppingListId: Int): OkShoppingList {
            calls += "add $shoppingListId ${request.recipeId} ${request.productIds} ${request.serving}"
            return OkShoppingList()
        }
        override suspend fun getProductsShoppingListById(authMode: AuthMode, shoppingListId: String) = TODO()
        override suspend fun markProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct) = TODO()
        override suspend fun addCustomProducts(authMode: AuthMode, request: AddCustomProductToShoppingListRequest, shoppingListId: Int) = TODO()
        override suspend fun editCustomProduct(authMode: AuthMode, customItem: ShoppingCustomItem, shoppingListId: Int, itemId: Int) = TODO()
        override suspend fun deleteShoppingList(authMode: AuthMode, listId: String) = TODO()
        override suspend fun deleteProduct(authMode: AuthMode, listId: Int, productId: Int) = TODO()
        override suspend fun unmarkProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct) = TODO()
    }

    // Every navigation call does nothing.
    private val navigator = object : RecipeNavigator {
        override fun openMain() = Unit
        override fun openAuthorization(route: PostAuthAction?, analyticsLocation: AnalyticsLocation) = Unit
        override fun openRecipeType(recipeId: Int, type: String) = Unit
        override fun openFeed(analyticsFeedId: String) = Unit
        override fun openRecipeById(recipeId: Int) = Unit
        override fun openRating(state: RecipeState, orderId: Int) = Unit
        override fun closeScreen() = Unit
    }

    private val fakes = module {
        single<ShoppingListApi> { api }
        single<ArticleApi> {
            object : ArticleApi {
                /**
                 * recipeById always fails, so no recipe data reaches the RecipeStore from here.
                 */
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = error("offline")
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode) = TODO()
            }
        }
    }

    // grams is the measure for the four portions open starts with: 500 for milk and 200 for flour.
    private fun ingredient(id: Int, name: String, grams: Double) = Ingredient(id, name, grams, "", 0.0, 4)

    /** Opens the sheet as the recipe screen does: 4 portions, all ticked. */
    private fun open(): Pair<AdditionToShoppingListStore, ShoppingListRepository> {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(DefaultItems.defaultItems() + fakes) }.koin
        val recipeStore = koin.get<RecipeStore> { parametersOf(42, navigator, false) }
        val state = AdditionToShoppingListState(
            portions = PortionCount(4),
            mainIngredients = IngredientsBlock("Тесто", listOf(ingredient(1, "Молоко", 500.0), ingredient(2, "Мука", 200.0))),
            optionalIngredients = OptionalIngredients(listOf(IngredientsBlock("Для подачи", listOf(ingredient(3, "Сметана", 100.0))))),
        )
        // The store gets the state, recipe id 42 and the RecipeStore; the repository comes from
        // the same Koin, so a test can read its list flow.
        return koin.get<AdditionToShoppingListStore> { parametersOf(state, 42, recipeStore) } to koin.get()
    }

    private fun AdditionToShoppingListStore.send(event: AdditionToShoppingListViewEvent) {
        onViewEvent(event)
        // Four rounds of idling the main looper with a 20 ms sleep between them let the store's
        // coroutines finish before the test asserts.
        repeat(4) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTickedIngredientsGoToANewListForTheChosenPortions() {
        val (store, lists) = open()
        // Everything starts ticked: both main ingredients and the optional one.
        assertEquals(listOf(1, 2, 3), store.state.state.selectedProducts.map { it.id })

        // Unticks ingredient 2 in the "Тесто" block.
        store.send(AdditionToShoppingListViewEvent.ProductChecked("Тесто", 2, false))
        // Going from 4 to 2 portions halves every main measure, ticked or not: 500 → 250 and 200 →
        // 100.
        store.send(AdditionToShoppingListViewEvent.QuantityChanged(2))
        assertEquals(listOf(1, 3), store.state.state.selectedProducts.map { it.id })
        assertEquals(listOf(250.0, 100.0), store.state.state.mainIngredients.ingredients.map { it.measure })
        // Out of range: ignored.
        store.send(AdditionToShoppingListViewEvent.QuantityChanged(51))
        assertEquals(2, store.state.state.portions.value)

        store.send(AdditionToShoppingListViewEvent.Confirm)
        // With no list present, one is created with id 77; then ids 1 and 3 are added for recipe
        // 42 at 2 portions.
        assertEquals(listOf("create", "add 77 42 [1, 3] 2"), calls)
        assertEquals(Outcome.Success.INSTANCE, runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } })
        // The repository's list for recipe 42 then offers going to the list; a timeout gives null
        // and fails the check.
        assertEquals(ButtonState.GoToList, runBlocking { withTimeoutOrNull(1_000) { lists.getShoppingListFlow().first { it?.recipeId == 42 } } }?.btnState)
    }

    @Test
    fun theUsersListIsUsedAndAFailureIsShownUntilDismissed() {
        val (store, _) = open()
        // Set after open, so the store sees list 9 only when it reads the lists on Confirm.
        // Nothing was unticked, so all three ids are added at 4 portions without a create.
        lists = listOf(ShoppingLists("", 9, 1))
        store.send(AdditionToShoppingListViewEvent.Confirm)
        assertEquals(listOf("add 9 42 [1, 2, 3] 4"), calls)

        offline = true
        store.send(AdditionToShoppingListViewEvent.Confirm)
        // A failed read of the lists ends loading and keeps the error in state.
        assertEquals(listOf(false, AppError.NotFoundFailure.missing), listOf(store.state.state.isLoading, store.state.state.error))
        // Dismiss clears that error.
        store.send(AdditionToShoppingListViewEvent.Dismiss)
        assertEquals(null, store.state.state.error)
    }
}
