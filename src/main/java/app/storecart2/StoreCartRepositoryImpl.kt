/*
 * Keeps the store cart in StoreCartStorage in step with the server. Each mutating call goes to
 * StoreApi, maps the returned DTO with OrderMapper and writes it to storage, which observers read
 * as a StateFlow. Removals are also reported to StoreAnalytics. Checkout maps the order response
 * with InvoiceMapper and leaves storage untouched.
 */
package app.storecart2

import app.cart2.CartItem
import app.cart2.CartModel
import app.cart2.StoreOrder
import app.storeapi.StoreApi
import belrodex.StoreAnalytics
import app.recipe.VelmeZaBody
import app.mapping3.OrderMapper
import app.mapping3.InvoiceMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StoreCartRepositoryImpl(
    private val storeApi: StoreApi,
    private val storeCartStorage: StoreCartStorage,
    private val analytics: StoreAnalytics,
) : StoreCartRepository {

    /**
     * True once any cart has been stored, whichever restaurant it came from.
     */
    private val hasCart: Boolean
        get() = storeCartStorage.value != null

    override suspend fun getCart(restaurantId: Int): CartModel {
        val cart = OrderMapper(storeApi.getCart(restaurantId))
        storeCartStorage.update(cart)
        return cart
    }

    override suspend fun observeCartModel(
        collector: FlowCollector<CartModel?>,
    ): Nothing {
        // Collecting a StateFlow never completes, so this suspends until the caller is cancelled,
        // hence the Nothing return type.
        storeCartStorage.stateFlow().collect(collector)
    }

    override suspend fun addRecipeProductsToCart(restaurantId: Int, body: VelmeZaBody) {
        storeApi.addRecipeProducts(
            restaurantId = restaurantId,
            body = body,
        ).also { cart ->
            storeCartStorage.update(OrderMapper(cart))
        }
    }

    override suspend fun deleteCart(restaurantId: Int) {
        storeApi.deleteCart(restaurantId).also {
            // Items are copied before storage is cleared so analytics still receives what was
            // removed.
            val cartItems = storeCartStorage.value?.items?.values?.toList()
            storeCartStorage.update(null)
            analytics.removeFromCart(
                cart = storeCartStorage.value,
                products = cartItems ?: listOf(),
            )
        }
    }

    override suspend fun addGoods(goodsId: Int, quantity: Int) {
        storeApi.addGoods(goodsId, quantity).also { cart ->
            storeCartStorage.update(OrderMapper(cart))
        }
    }

    override suspend fun reduceGoods(goodsId: Int, quantity: Int) {
        var cartItem: CartItem? = null
        storeApi.reduceGoods(goodsId, quantity).also { cart ->
            cartItem = storeCartStorage.value?.items?.get(goodsId)
            storeCartStorage.update(OrderMapper(cart))
            analytics.removeFromCart(
                cart = storeCartStorage.value,
                products = listOfNotNull(
                    cartItem
                ),
            )
        }
    }

    override suspend fun makeOrder(): StoreOrder {
        return InvoiceMapper(
            dto = storeApi.makeOrder(),
        )
    }

    override suspend fun initCartIfNeed(restaurantId: Int) {
        // Skips the network call when a cart is already stored, so repeated calls fetch at most
        // once until deleteCart clears it.
        if (!hasCart) {
            storeCartStorage.update(OrderMapper(storeApi.getCart(restaurantId)))
        }
    }

    override fun cartFlow(): StateFlow<CartModel?> {
        return storeCartStorage.stateFlow()
    }
}
