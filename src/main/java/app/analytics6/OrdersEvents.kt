/*
 * Declares cart and order analytics operations, plus a helper that turns an OkHttp
 * HttpUrl.Builder, an InstallationAuthRequest and four UTM strings into a URL string.
 */
package app.analytics6

import app.analytics4.InstallationAuthRequest
import app.cart2.CartItem
import app.cart2.CartModel
import okhttp3.HttpUrl.Builder
import app.recipe.VelmeZaBody
import app.screens.Screen

interface OrdersEvents {
    fun trackCartScreen(cart: CartModel?, analyticsScreen: Screen, screenName: String?)

    fun trackScreenView(analyticsScreen: Screen, screenName: String?)

    fun trackProductAction(cart: CartModel?, velmeZa: VelmeZaBody?, itemId: Int?, analyticsScreen: Screen, screenName: String?)

    fun trackProductsView(cart: CartModel?, products: List<CartItem>)

    /**
     * OrdersTracker.openMyOrders passes its random request id here as eventId.
     */
    fun openUrl(url: String, eventId: Int)

    fun openMyOrders(url: String)

    fun buildUtmUrl(urlBuilder: Builder, utmAnalyticsModel: InstallationAuthRequest, utmSource: String, utmMedium: String, utmContent: String, utmCampaign: String): String
}
