/*
 * Shows the main catalog: it loads categories on start and again whenever the delivery address
 * changes, or it shows a mapped error. The store is resolved from the module under test plus a
 * module binding the test's own StoreApi, LocationStorage, config and search objects. A
 * StandardTestDispatcher replaces Main, so nothing runs until a test advances the scheduler. All
 * of the test's own objects share state with the test through the location flow, the request log
 * and the replaceable categories answer.
 */
package ru.x5.feature_store.main_catalog.mvi

import app.config.ConfigRepository
import app.config2.AppConfig
import app.delivery.FullLocation
import app.error.AppError
import app.location.LocationStorage
import app.recipe.VelmeZaBody
import app.search.SearchRepository
import app.search.domain.SearchStateStore
import app.storeapi.StoreApi
import catalog.navigation.MainCatalogModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import ru.x5.network.store.models.order.OrderDTO
import store.models.CartDto
import store.models.CategoryDTO
import store.models.ProductCardDTO
import store.models.SearchProductTilesDTO
import store.models.SearchRequest

/** The store's catalog: each delivery address loads the categories; a failed load shows the error. */
@RunWith(RobolectricTestRunner::class)
class MainCatalogStoreTest {
    /**
     * Installed as Main in setUp. Queued coroutines run only on advanceUntilIdle.
     */
    private val dispatcher = StandardTestDispatcher()
    /**
     * The single location source. The test moves the address by setting it, and the store observes
     * it through getState.
     */
    private val location = MutableStateFlow<FullLocation?>(null)
    /**
     * The store argument of every getCategories call, in order.
     */
    private val requested = mutableListOf<String>()
    /**
     * Returns one category by default. A test can swap it for one that throws, before the store is
     * created.
     */
    private var categories: () -> List<CategoryDTO> = { listOf(CategoryDTO(1, "Milk", null, false, "milk")) }

    private val api = object : StoreApi {
        override suspend fun getCategories(store: String): List<CategoryDTO> {
            requested += store
            return categories()
        }
        override suspend fun getCart(restaurantId: Int): CartDto = error("not used")
        override suspend fun addRecipeProducts(restaurantId: Int, body: VelmeZaBody): CartDto = error("not used")
        override suspend fun deleteCart(restaurantId: Int) = error("not used")
        override suspend fun addGoods(goodsId: Int, quantity: Int): CartDto = error("not used")
        override suspend fun reduceGoods(goodsId: Int, quantity: Int): CartDto = error("not used")
        override suspend fun getProductCard(productCode: Int): ProductCardDTO = error("not used")
        override suspend fun searchStores(request: SearchRequest, restaurantId: Int): CartDto = error("not used")
        override suspend fun makeOrder(): OrderDTO = error("not used")
        override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?): SearchProductTilesDTO = error("not used")
        override suspend fun getSubCategories(categoryId: Int, storeId: Int?): List<ru.x5.network.store.models.SubCategoryDTO> = error("not used")
    }

    /**
     * Reads and writes the test's location flow. this@MainCatalogStoreTest is needed because the
     * saveLocation parameter shadows the property.
     */
    private val locationStorage = object : LocationStorage {
        override suspend fun getLocation() = location.value
        override suspend fun saveLocation(location: FullLocation) { this@MainCatalogStoreTest.location.value = location }
        override fun getState(): StateFlow<FullLocation?> = location
        override suspend fun clearLocation() { location.value = null }
    }

    @Before
    fun setUp() {
        // Must be in place before the store is created, or its coroutines would not run on the
        // test scheduler.
        Dispatchers.setMain(dispatcher)
        startKoin {
            modules(MainCatalogModule.getModule(), module {
                single<StoreApi> { api }
                single<LocationStorage> { locationStorage }
                // Config is always null here.
                single<ConfigRepository> { object : ConfigRepository { override val config = MutableStateFlow<AppConfig?>(null) } }
                single<SearchRepository> { SearchStateStore() }
            })
        }
    }

    @After
    fun tearDown() {
        // Stops Koin before restoring Main, so the next test starts with neither.
        stopKoin()
        Dispatchers.resetMain()
    }

    private fun store(): MainCatalogStore = GlobalContext.get().get()

    @Test
    fun eachAddressLoadsTheCategories() {
        val store = store()
        // Runs the first load, which happens with no location set.
        dispatcher.scheduler.advanceUntilIdle()
        val first = store.state.value
        assertEquals(listOf("Milk"), (first.result as MainCatalogState.Result.Categories).categories.map { it.title })
        assertTrue(first.isSuccess)

        // Only the store id is set; the other fields keep their defaults.
        val moved = FullLocation(storeId = 3)
        location.value = moved
        dispatcher.scheduler.advanceUntilIdle()
        // Two requests: the first load and the reload after the move. Both use the same store
        // string, even though the store id went from none to 3.
        assertEquals(listOf("perekrestok", "perekrestok"), requested)
        assertEquals(moved, store.state.value.location)
        assertTrue(store.state.value.result is MainCatalogState.Result.Categories)
    }

    @Test
    fun failedLoadShowsTheMappedError() {
        // Set before the store is created, so its very first load fails.
        categories = { throw IllegalStateException("HTTP 404 Not Found") }
        val store = store()
        dispatcher.scheduler.advanceUntilIdle()
        val result = store.state.value.result
        // The failure's message is expected to map to AppError.NotFoundFailure.missing.
        assertEquals(AppError.NotFoundFailure.missing, (result as MainCatalogState.Result.Failed).error)
    }
}
