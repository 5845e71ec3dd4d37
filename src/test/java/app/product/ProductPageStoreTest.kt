/*
 * Drives ProductPageStore directly with a fake ProductService whose failure can be switched off.
 * Constructing the store starts its first load, which fails; idling the main looper lets that load
 * finish. The test then turns off the failure and calls load() again. The assertions check the
 * error state, that id 7 was requested twice, and the formatting of the product's nutrition
 * values.
 */
package app.product

import android.os.Looper
import app.error.AppError
import app.network.api.ProductService
import content.models.MaterialTiles
import content.models.NetworkMarkup
import content.models.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner

/** The product page (Route.Product): the product by id with its nutrition formatted, a failure and a reload. */
@RunWith(DeviceTestRunner::class)
class ProductPageStoreTest {
    /**
     * Every productById request adds its id here, so the number of loads can be counted.
     */
    private val asked = mutableListOf<Int>()
    /**
     * Starts as true, so the load made at construction throws.
     */
    private var fail = true

    private val api = object : ProductService {
        override suspend fun productById(productId: Int, format: String?): Product {
            asked += productId
            // error() throws IllegalStateException; the store turns this into
            // AppError.NotFoundFailure.missing.
            if (fail) error("HTTP 404")
            return Product(
                id = productId, proteins = 3.45, fats = 10.0, carbs = 0.04, calories = 12.0, title = "Kale",
                subtitle = NetworkMarkup("document", 1, children = emptyList()), glycemicIndex = 15, allergen = false,
                exotic = false, createdAt = "", updatedAt = "", children = emptyList(), tags = emptyList(),
            )
        }
        override suspend fun productList(page: Int, maxPerPage: Int, query: String?, format: String?, isCommercial: Boolean): MaterialTiles = error("not used")
    }

    @Test
    fun aFailedLoadShowsTheErrorAndAReloadShowsTheProduct() {
        // As ProductNavGraph builds it for the route's product id.
        val store = ProductPageStore(7, api)
        // Runs the construction-time load posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProductPageState(loading = false, error = AppError.NotFoundFailure.missing), store.state.value)

        fail = false
        store.load()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = store.state.value
        assertEquals(listOf(7, 7), asked)
        assertEquals(listOf(false, null), listOf(shown.loading, shown.error))
        val page = shown.product!!
        // Values with no fraction lose their decimals (12.0 gives "12"), others are rounded to one
        // decimal with a comma (3.45 gives "3,5", 0.04 gives "0"); the glycemic index stays the
        // Int 15.
        assertEquals(listOf("Kale", "12", "3,5", "10", "0", 15), listOf(page.title, page.calories, page.proteins, page.fats, page.carbs, page.glycemicIndex))
    }
}
