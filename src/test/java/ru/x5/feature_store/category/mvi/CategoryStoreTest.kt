/*
 * Opens one catalog category with the default Koin modules plus a StoreApi whose getSubCategories
 * records each call and answers with two fixed subcategories. The test then reads the resulting
 * state. Every other StoreApi member throws, so any other request fails the test.
 */
package ru.x5.feature_store.category.mvi

import app.content.DefaultItems
import app.storeapi.StoreApi
import app.store.category.CategoryState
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
import ru.x5.food.DeviceTestRunner
import ru.x5.network.store.models.SubCategoryDTO

/** A store catalog category: its subcategories are loaded when it opens and it takes the title the server gives. */
@RunWith(DeviceTestRunner::class)
class CategoryStoreTest {
    /**
     * One entry per getSubCategories call: the category id and the store id it was asked with.
     */
    private val asked = mutableListOf<List<Int?>>()

    private val fakes = module {
        single<StoreApi> {
            object : StoreApi {
                override suspend fun getSubCategories(categoryId: Int, storeId: Int?): List<SubCategoryDTO> {
                    // Suspends once before answering, so the result arrives through the dispatcher
                    // instead of inside the call.
                    yield()
                    asked += listOf(categoryId, storeId)
                    // Only the first subcategory carries parentTitle "Молочное", and that is the
                    // title the category is expected to show.
                    return listOf(SubCategoryDTO(31, 3, "Молоко", "milk", false, true, parentTitle = "Молочное"), SubCategoryDTO(32, 3, "Сыр", "cheese", false, false))
                }
                override suspend fun getCart(restaurantId: Int) = error("not used"); override suspend fun addRecipeProducts(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used"); override suspend fun deleteCart(restaurantId: Int) = error("not used"); override suspend fun addGoods(goodsId: Int, quantity: Int) = error("not used")
                override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used"); override suspend fun getProductCard(productCode: Int) = error("not used"); override suspend fun searchStores(request: store.models.SearchRequest, restaurantId: Int) = error("not used"); override suspend fun makeOrder() = error("not used")
                override suspend fun getCategories(store: String) = error("not used"); override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?) = error("not used")
            }
        }
    }

    /**
     * Starts Koin inside each call, so each test may call it only once; tearDown stops Koin.
     */
    private fun open(): CategoryState = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<CategoryStore> { parametersOf(CategoryState(3, "", isAgeConfirmed = false)) }.getState().also {
        // Runs the load that the store queued on the main looper before its state is read.
        ShadowLooper.idleMainLooper()
    }.state

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCategoryOpensWithItsSubcategoriesUnderTheServersTitle() {
        val shown = open()
        // Category 3 is asked for with no store id.
        assertEquals(listOf(3, null), asked.first())
        // The category was opened with an empty title. catTitle "Молочное" shows it took the title
        // from the server.
        assertEquals(listOf(false, true, null, "Молочное"), listOf(shown.loading, shown.isSuccess, shown.error, shown.catTitle))
        assertEquals(listOf("Молоко", "Сыр"), shown.subCategoryList.map { it.title })
    }
}
