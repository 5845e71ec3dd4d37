/*
 * Builds FoodruEmbedStore instances from Koin, with the default definitions and a fake
 * ProductService, each for a product embed with a given id, and checks the state after the main
 * looper is idled. One container, started lazily on first use, serves every open(), so one test
 * can open several stores. The fake records each requested id in asked and throws for id 13, which
 * the store should turn into a not-found error.
 */
package ru.x5.feature_materials.markup.ui

import android.os.Looper
import app.content.DefaultItems
import app.error.AppError
import app.network.api.ProductService
import content.models.MaterialTiles
import content.models.NetworkMarkup
import content.models.Product
import markup.Markup
import materials.Material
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
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner

/** A material embedded in markup: loaded by its type and id when shown, or the failure shown in its place. */
@RunWith(DeviceTestRunner::class)
class FoodruEmbedStoreTest {
    /**
     * Ids in request order, recorded before the yield, so a request counts even when it fails.
     */
    private val asked = mutableListOf<Int>()

    private val api = object : ProductService {
        override suspend fun productById(productId: Int, format: String?): Product {
            asked += productId
            yield() // A real request suspends.
            // Id 13 is the failing product: error() throws with an HTTP 404 message.
            if (productId == 13) error("HTTP 404")
            return Product(
                id = productId, proteins = 1.0, fats = 1.0, carbs = 1.0, calories = 1.0, title = "Kale",
                subtitle = NetworkMarkup("document", 1, children = emptyList()), allergen = false,
                exotic = false, createdAt = "", updatedAt = "", children = emptyList(), tags = emptyList(),
            )
        }
        override suspend fun productList(page: Int, maxPerPage: Int, query: String?, format: String?, isCommercial: Boolean): MaterialTiles = error("not used")
    }

    /**
     * Lazy, so both open() calls share one container; stopKoin in tearDown ends it.
     */
    private val koin by lazy {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + module { single<ProductService> { api } })
        }.koin
    }

    // As MarkupFoodruEmbedView opens it.
    private fun open(id: Int): FoodruEmbedStore =
        koin.get<FoodruEmbedStore> { parametersOf(Markup.MarkupFoodruEmbed(1, Material(id, "product"), null)) }
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anEmbeddedProductIsLoadedAndAFailureIsShown() {
        val shown = open(7).state.value
        // A loaded product: not loading, no error, and the material carries the fake's id and
        // title.
        assertEquals(listOf(false, null, 7, "Kale"), listOf(shown.loading, shown.error, shown.material?.id, shown.material?.title))

        val failed = open(13).state.value
        // The failure leaves no material and maps the HTTP 404 message to
        // AppError.NotFoundFailure.missing.
        assertEquals(listOf(false, AppError.NotFoundFailure.missing, null), listOf(failed.loading, failed.error, failed.material))
        // Each open() requested its own id once.
        assertEquals(listOf(7, 13), asked)
    }
}
