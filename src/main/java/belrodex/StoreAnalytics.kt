package belrodex

import app.analytics4.InstallationAuthRequest
import app.cart2.CartItem
import app.cart2.CartModel
import app.recipe.VelmeZaBody
import app.screens.Screen
import okhttp3.HttpUrl

/**
 * Store (e-commerce) analytics: cart events sent to every analytics adapter; implemented by
 * BelroDexTracker in this package.
 */
interface StoreAnalytics {

    fun addToCart(
        cart: CartModel?,
        velmeZa: VelmeZaBody?,
        goodsId: Int?,
        analyticsScreen: Screen,
        cartChangeSource: String?,
    )

    fun trackCartButtonClick(analyticsScreen: Screen, clickSource: String?)

    // The source, medium and content defaults are the app's own UTM tags (see AnalyticsUtils).
    fun buildUtmUrl(
        urlBuilder: HttpUrl.Builder,
        utmAnalyticsModel: InstallationAuthRequest,
        utmSource: String = "recipes-app",
        utmMedium: String = "app",
        utmContent: String = "android",
        utmCampaign: String
    ): String

    fun trackCartView(cart: CartModel?, analyticsScreen: Screen, clickSource: String?)

    fun sendUrlEvent(url: String, referrerType: Int)

    fun removeFromCart(cart: CartModel?, products: List<CartItem?>)
}
