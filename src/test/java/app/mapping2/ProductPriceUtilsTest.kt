/*
 * Checks SubCategoryState.applyPrices, which sets each catalog product's quantity, prices and
 * costs from the cart item with the same id. The cart holds only product 1, with quantity 2 and
 * its own prices and costs. Product 2 has no cart item. With a null cart, every product takes its
 * own prices and quantity zero.
 */
package app.mapping2

import app.cart2.CartItem
import app.cart2.CartModel
import app.network4.PageState
import app.store.catalog.StoreProduct
import app.store.subcategory.SubCategoryState
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Catalog prices and quantities are taken from the cart's entry of each product. */
@RunWith(RobolectricTestRunner::class)
class ProductPriceUtilsTest {
    /**
     * Cost and saleCost are null, so any cost in the result comes from applyPrices.
     */
    private fun product(id: Int, price: Int, salePrice: Int, quantity: Int) = StoreProduct(
        id = id, name = "p$id", baseUnit = "pc", urlPart = "p$id", isAdult = false, plu = "$id",
        price = BigDecimal(price), isAvailable = true, count = BigDecimal.ONE, quantity = BigDecimal(quantity),
        isWeight = false, weightStep = null, saleDescription = null, imagePath = null,
        salePrice = BigDecimal(salePrice), cost = null, saleCost = null, saleStartedAt = null,
        saleExpiredAt = null, isFlexibleSaleType = false, weight = null, volume = null, primaryMeasure = null,
    )

    /**
     * Every price and cost field is set, so the test can see each one being taken over.
     */
    private fun cartItem(id: Int, quantity: Int, price: Int, salePrice: Int, cost: Int, saleCost: Int) = CartItem(
        id = id, name = "p$id", baseUnit = "pc", urlPart = "p$id", isAdult = false, plu = "$id",
        price = BigDecimal(price), isAvailable = true, count = BigDecimal.ONE, quantity = BigDecimal(quantity),
        isWeight = false, weightStep = null, saleDescription = null, imagePath = null,
        salePrice = BigDecimal(salePrice), cost = BigDecimal(cost), saleCost = BigDecimal(saleCost),
        saleStartedAt = null, saleExpiredAt = null, isFlexibleSaleType = false, weight = BigDecimal.ZERO,
        isLiquid = false, isAdded = true, saleAmount = null, isWarning = null, warningMessage = null,
        netWeight = null, recipes = null, category = null,
    )

    /**
     * Items are keyed by product id; only id 1 is present.
     */
    private val cart = CartModel(
        id = "c1", serviceSid = null, userExternalId = null, storeId = 42,
        items = mapOf(1 to cartItem(1, quantity = 2, price = 110, salePrice = 90, cost = 220, saleCost = 180)),
        createdAt = null, updatedAt = null, deletedAt = null, cartCost = null, cartSaleCost = null,
        saleAmount = null, isUpdated = null, message = null, lat = null, lon = null, address = null,
    )

    /**
     * Product 1 is listed at 100 with sale price 80 and quantity 0; product 2 at 50 and 40 with
     * quantity 3.
     */
    private val state = SubCategoryState(
        subCatId = 5, subCatTitle = "Milk", isAgeConfirmed = true,
        pageState = PageState(entities = listOf(product(1, 100, 80, 0), product(2, 50, 40, 3))),
    )

    @Test
    fun cartEntriesPriceTheProductsAndOthersDropTheirQuantity() {
        // Entities keep their order, so the first is product 1 (in the cart) and the second is
        // product 2.
        val (inCart, notInCart) = state.applyPrices(cart).pageState.entities
        // Product 1 takes every value from the cart: quantity 2, price 110 instead of 100, sale
        // price 90 instead of 80, cost 220 and sale cost 180.
        assertEquals(
            listOf(BigDecimal(2), BigDecimal(110), BigDecimal(90), BigDecimal(220), BigDecimal(180)),
            listOf(inCart.quantity, inCart.price, inCart.salePrice, inCart.cost, inCart.saleCost),
        )
        // Not in the cart: own prices, cost from price and saleCost from salePrice, quantity zero.
        assertEquals(
            listOf(BigDecimal.ZERO, BigDecimal(50), BigDecimal(40), BigDecimal(50), BigDecimal(40)),
            listOf(notInCart.quantity, notInCart.price, notInCart.salePrice, notInCart.cost, notInCart.saleCost),
        )
    }

    @Test
    fun withoutACartEveryProductIsAtZero() {
        val entities = state.applyPrices(null).pageState.entities
        // Product 2's quantity of 3 is dropped to zero as well.
        assertEquals(listOf(BigDecimal.ZERO, BigDecimal.ZERO), entities.map { it.quantity })
        // Costs fall back to each product's own price: 100 and 50.
        assertEquals(listOf(BigDecimal(100), BigDecimal(50)), entities.map { it.cost })
    }
}
