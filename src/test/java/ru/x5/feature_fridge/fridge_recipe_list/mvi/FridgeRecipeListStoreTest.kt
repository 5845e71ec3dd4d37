/*
 * Checks that the fridge recipe list store searches recipes for the products in the shared
 * FridgeRepository. open() adds milk and eggs to the repository before creating the store, so the
 * first request asks for both ids. Removing a product searches again with the products that
 * remain, while removing the last one sends no request. With the fail flag set, the first load's
 * error goes into the state, while a later failed search goes out on the event channel and leaves
 * the state without an error.
 */
package ru.x5.feature_fridge.fridge_recipe_list.mvi

import android.os.Looper
import app.api.FridgeRecipesApi
import app.content.DefaultItems
import app.error.AppError
import app.fridge.state.FridgeRepository
import content.models.RecipeTiles
import fridge.FridgeProduct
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
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** Recipes from the fridge: searched for the fridge's products, again when one is removed (not when the last goes); failures. */
@RunWith(DeviceTestRunner::class)
class FridgeRecipeListStoreTest {
    /**
     * One entry per request, formatted as "page ids", for example "1 [1, 2]".
     */
    private val asked = mutableListOf<String>()
    private var fail = false
    private val milk = FridgeProduct(1, "milk")
    private val eggs = FridgeProduct(2, "eggs")

    private val api = object : FridgeRecipesApi {
        // Logs before suspending, so a failed request is recorded too.
        override suspend fun fridgeRecipeList(page: Int, productIds: List<Int?>, maxPerPage: Int, format: String, authMode: AuthMode): RecipeTiles {
            asked += "$page $productIds"
            yield() // A real request suspends.
            if (fail) error("HTTP 404")
            // The first argument, 5, is the value the test reads back as pageState.totalCount.
            return RecipeTiles(5, page, maxPerPage, emptyList())
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Products are added before the store is fetched, so its first search already sees both.
     * idle() then lets that search finish before open() returns.
     */
    private fun open(): Pair<FridgeRepository, FridgeRecipeListStore> {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + module { single<FridgeRecipesApi> { api } })
        }.koin
        val fridge = koin.get<FridgeRepository>().apply { addProduct(milk); addProduct(eggs) }
        return fridge to koin.get<FridgeRecipeListStore>().also { idle() }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun recipesFollowTheFridgesProducts() {
        val (fridge, store) = open()
        // Page 1 with both product ids, from the search started when the store was created.
        assertEquals(listOf("1 [1, 2]"), asked)
        assertEquals(listOf(false, true, null, 5), store.state.value.run { listOf(loading, isSuccess, error, pageState.totalCount) })

        store.dispatch(FridgeRecipeListAction.RemoveProduct(milk))
        idle()
        store.dispatch(FridgeRecipeListAction.RemoveProduct(eggs))
        idle()
        // The fridge is empty after both removals, and the assertion below shows that only the
        // first removal searched again.
        assertEquals(true, fridge.isEmpty)
        assertEquals(listOf("1 [1, 2]", "1 [2]"), asked)
    }

    @Test
    fun aFailedSearchIsShownButAFailedRefreshIsAnEvent() {
        fail = true
        val (_, store) = open()
        // The failed first load leaves loading off and the not-found error in the state.
        assertEquals(listOf(false, AppError.NotFoundFailure.missing), store.state.value.run { listOf(loading, error) })

        // A search after the failed load; the fake still throws.
        store.dispatch(FridgeRecipeListAction.Search(searchEnabled = true))
        idle()
        // This time loading and refreshing are both false and the state carries no error.
        assertEquals(listOf(false, false, null), store.state.value.run { listOf(loading, refreshing, error) })
        // Waits up to one second for the event; null on timeout fails the comparison.
        val event = runBlocking { withTimeoutOrNull(1_000) { store.eventChannel.eventFlow.first() } }
        assertEquals(FridgeRecipeListEvent.Exception(AppError.NotFoundFailure.missing), event)
    }
}
