package analytics.cart

import app.cart2.CartModel
import app.cart2.StoreOrder
import belrodex.StoreAnalytics

/**
 * Store cart analytics (BelroDexTracker in this package); the StoreAnalytics events are forwarded
 * to the injected store analytics.
 */
interface Analytics : StoreAnalytics {

    fun buildPurchaseUrl(url: String, orderId: Int, userId: String): String

    fun trackAddToCart()

    fun makeOrder(order: StoreOrder, cartModel: CartModel?)

    fun trackChangeAddress(cartModel: CartModel?)
}
