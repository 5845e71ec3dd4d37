/*
 * Suspending store-cart operations keyed by restaurant or goods id, with two ways to watch the
 * cart: cartFlow returns a StateFlow, and observeCartModel collects into a collector the caller
 * gives.
 */
package app.storecart2

import app.cart2.CartModel
import app.cart2.StoreOrder
import app.recipe.VelmeZaBody
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * The store cart (StoreCartRepositoryImpl: store API calls, the cart cached in StoreCartStorage).
 */
interface StoreCartRepository {

    suspend fun getCart(restaurantId: Int): CartModel

    /**
     * Returns Nothing, so it never finishes normally; it ends only by throwing or being cancelled.
     */
    suspend fun observeCartModel(collector: FlowCollector<CartModel?>): Nothing

    suspend fun addRecipeProductsToCart(restaurantId: Int, body: VelmeZaBody)

    suspend fun deleteCart(restaurantId: Int)

    suspend fun addGoods(goodsId: Int, quantity: Int)

    suspend fun reduceGoods(goodsId: Int, quantity: Int)

    suspend fun makeOrder(): StoreOrder

    suspend fun initCartIfNeed(restaurantId: Int)

    fun cartFlow(): StateFlow<CartModel?>
}
