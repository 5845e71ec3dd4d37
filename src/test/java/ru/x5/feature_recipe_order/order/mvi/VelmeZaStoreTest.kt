/*
 * Builds a VelmeZaStore for recipe 5 and store 42 with a chosen serving count, using fake
 * RecipeOrderApi and StoreApi whose calls are recorded in asked and carted, and a router that
 * records dismiss in routed. Every event goes through send, which dispatches it with the router
 * and then runs the main looper, so the fakes' suspended work has finished before assertions read
 * the state. The offline and inStock flags change what the fakes answer on their next call, so a
 * test can switch them between events.
 */
package ru.x5.feature_recipe_order.order.mvi

import app.content.DefaultItems
import app.recipe.VelmeZaBody
import app.recipe.VelmeZaDTO
import app.recipe.VelmeZaProductBody
import app.recipe.VelmeZaProductDTO
import app.recipe.VelmeZaSuggestedProductDTO
import app.recipe.order.OrderOutcome
import app.recipe.order.VelmeZaProduct
import app.storeapi.RecipeOrderApi
import app.storeapi.StoreApi
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import router.RecipeOrderRouter
import ru.x5.food.DeviceTestRunner
import store.models.CartDto
import store.models.SearchRequest

/** Ordering a recipe from a store: matched goods and their sum, portions, ticks, swaps, into the cart. */
@RunWith(DeviceTestRunner::class)
class VelmeZaStoreTest {
    /**
     * One entry per request, as recipe id, serving and store id; for example [5, 2, 42] after
     * opening with two servings.
     */
    private val asked = mutableListOf<List<Int>>()
    /**
     * Store id and body of each add-to-cart that got past the offline check; a failed call records
     * nothing.
     */
    private val carted = mutableListOf<Pair<Int, VelmeZaBody>>()
    private val routed = mutableListOf<String>()
    private var offline = false
    private var inStock = true

    /**
     * A suggested product named "goods <id>". The price, quantity and optional salePrice are the
     * figures the sum assertions rely on.
     */
    private fun goods(id: Int, price: Double, quantity: Double, sale: Double? = null) =
        VelmeZaSuggestedProductDTO(id, "goods $id", "/g$id.jpg", false, false, false, price, 1.0, "pcs", true, quantity, salePrice = sale)

    private val fakes = module {
        single<RecipeOrderApi> {
            object : RecipeOrderApi {
                /**
                 * yield makes the reply suspend instead of returning at once. The request is
                 * recorded before the offline check, so failed requests appear in asked too. The
                 * full reply has Молоко with goods 101 at 80 and 102 at 95, Мука with goods 201
                 * (quantity 2, sale 40), and Шафран with none; the out-of-stock reply keeps only
                 * Шафран.
                 */
                override suspend fun getVelmeZaDto(recipeId: Int, serving: Int, storeId: Int): VelmeZaDTO {
                    yield()
                    asked += listOf(recipeId, serving, storeId)
                    if (offline) error("HTTP 404")
                    if (!inStock) return VelmeZaDTO(recipeId, "Блины", serving, listOf(VelmeZaProductDTO("Шафран", 3, "г", 1.0, false, 0, emptyList())))
                    return VelmeZaDTO(recipeId, "Блины", serving, listOf(
                        VelmeZaProductDTO("Молоко", 1, "мл", 500.0, true, 2, listOf(goods(101, 80.0, 1.0), goods(102, 95.0, 1.0))),
                        VelmeZaProductDTO("Мука", 2, "г", 300.0, true, 1, listOf(goods(201, 50.0, 2.0, sale = 40.0))),
                        VelmeZaProductDTO("Шафран", 3, "г", 1.0, false, 0, emptyList()),
                    ))
                }
            }
        }
        single<StoreApi> {
            object : StoreApi {
                override suspend fun addRecipeProducts(restaurantId: Int, body: VelmeZaBody): CartDto {
                    yield()
                    if (offline) error("offline")
                    carted += restaurantId to body
                    return CartDto("c1", storeId = restaurantId)
                }
                override suspend fun getCart(restaurantId: Int) = TODO()
                override suspend fun addGoods(goodsId: Int, quantity: Int) = TODO()
                override suspend fun deleteCart(restaurantId: Int) = TODO()
                override suspend fun reduceGoods(goodsId: Int, quantity: Int) = TODO()
                override suspend fun getProductCard(productCode: Int) = TODO()
                override suspend fun searchStores(request: SearchRequest, restaurantId: Int) = TODO()
                override suspend fun makeOrder() = TODO()
                override suspend fun getCategories(store: String) = TODO()
                override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?) = TODO()
                override suspend fun getSubCategories(categoryId: Int, storeId: Int?) = TODO()
            }
        }
    }

    private val router = object : RecipeOrderRouter {
        override fun goBack() = Unit
        override fun openProduct(data: VelmeZaProduct) = Unit
        override fun dismiss() { routed += "dismiss" }
        override fun openProductCard() = Unit
    }

    /**
     * Settles before returning, so the opening request has been made and answered by the time a
     * test looks at asked or state.
     */
    private fun open(serving: Int): VelmeZaStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<VelmeZaStore> { parametersOf(VelmeZaState(serving = serving, recipeId = 5, storeId = 42)) }.also { settle() }

    /**
     * A fixed four rounds of running queued main-looper tasks with a 20 ms sleep, not a wait on a
     * condition; work still pending after about 80 ms is not awaited.
     */
    private fun settle() = repeat(4) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun VelmeZaStore.send(event: VelmeZaEvent) { event.dispatch(this, router); settle() }

    /**
     * The price sums asserted below are read from totalWeight.
     */
    private fun VelmeZaStore.sum() = state.value.data!!.totalWeight.toDouble()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTickedGoodsAreSummedAndPutIntoTheStoreCart() {
        val store = open(serving = 2)
        assertEquals(listOf(listOf(5, 2, 42)), asked)
        assertEquals(VelmeZaState.VelmeZaResult.Success, store.state.value.result)
        // Matched only, at the sale price if any: 80 + 2 x 40.
        assertEquals(160.0, store.sum(), 0.001)

        // A serving change triggers a new request with serving 3.
        store.send(VelmeZaEvent.IncreasePortions)
        assertEquals(listOf(5, 3, 42), asked.last())
        assertEquals(3, store.state.value.serving)

        // The sum falls from 160 to 80, and the swap to 102 then gives 95, so after this only the
        // Молоко goods are counted.
        store.send(VelmeZaEvent.CheckboxChanged(1, false))
        assertEquals(80.0, store.sum(), 0.001)
        // Called without send, so the sum is asserted with no looper pass in between.
        store.onAction(VelmeZaAction.IngredientChanged(1, 102))
        assertEquals(95.0, store.sum(), 0.001)

        store.send(VelmeZaEvent.AddToCart)
        // Only the ticked, matched goods go into the cart: 102 with quantity 1.0 and the 500.0
        // amount of Молоко, sent for store 42.
        assertEquals(listOf(42 to VelmeZaBody(5, "Блины", listOf(VelmeZaProductBody(102, 1.0f, 500.0)))), carted)
        assertEquals(listOf("dismiss"), routed)
        assertEquals(false, store.state.value.isBuyButtonLoading)
    }

    @Test
    fun oneServingIsTheLeastAndFailuresShowTheErrorWithoutClosing() {
        val store = open(serving = 1)
        // At one serving, the decrease makes no new request: asked still holds only the opening
        // one.
        store.send(VelmeZaEvent.DecreasePortions)
        assertEquals(listOf(listOf(5, 1, 42)), asked)

        offline = true
        // The failing add-to-cart sets an Error result and turns the buy button's loading back
        // off, without dismissing.
        store.send(VelmeZaEvent.AddToCart)
        assertTrue(store.state.value.result is VelmeZaState.VelmeZaResult.Error)
        assertEquals(listOf(false, emptyList<String>()), listOf(store.state.value.isBuyButtonLoading, routed))
    }

    @Test
    fun aStoreWithNoneOfTheProductsWarnsThatNothingWasFound() {
        inStock = false
        val store = open(serving = 2)
        assertEquals(OrderOutcome.NotFound, store.state.value.warning)
        store.send(VelmeZaEvent.ClearWarning)
        assertEquals(null, store.state.value.warning)

        inStock = true
        store.send(VelmeZaEvent.IncreasePortions)
        // The new request, with goods in stock, leaves no warning.
        assertEquals(null, store.state.value.warning)
    }
}
