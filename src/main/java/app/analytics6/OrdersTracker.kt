/*
 * Implements OrdersEvents by forwarding to an injected StoreAnalytics, which the class also
 * exposes through Kotlin interface delegation. Most methods are one-line pass-throughs to a
 * delegate method. openMyOrders alone does work of its own: it draws a random request id and
 * parses the given URL with OkHttp. It then builds a UTM URL through buildUtmUrl, carrying the
 * four constructor strings and that id, and opens the result through openUrl with the same id.
 */
package app.analytics6

import app.cart2.CartItem
import app.cart2.CartModel
import app.analytics4.InstallationAuthRequest
import okhttp3.HttpUrl.Builder
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.recipe.VelmeZaBody
import app.screens.Screen
import belrodex.StoreAnalytics
import kotlin.random.Random

/**
 * fid, fsid, mtid and clientId are read only by openMyOrders, which packs them into the
 * InstallationAuthRequest.
 */
class OrdersTracker(
    private val fid: String,
    private val fsid: String,
    private val mtid: String,
    private val clientId: String,
    private val storeCoreAnalytics: StoreAnalytics,
) : OrdersEvents, StoreAnalytics by storeCoreAnalytics {
    override fun trackCartScreen(cart: CartModel?, analyticsScreen: Screen, screenName: String?) {
        storeCoreAnalytics.trackCartView(cart, analyticsScreen, screenName)
    }

    override fun trackScreenView(analyticsScreen: Screen, screenName: String?) {
        storeCoreAnalytics.trackCartButtonClick(analyticsScreen, screenName)
    }

    override fun trackProductAction(cart: CartModel?, velmeZa: VelmeZaBody?, itemId: Int?, analyticsScreen: Screen, screenName: String?) {
        storeCoreAnalytics.addToCart(cart, velmeZa, itemId, analyticsScreen, screenName)
    }

    override fun trackProductsView(cart: CartModel?, products: List<CartItem>) {
        storeCoreAnalytics.removeFromCart(cart, products)
    }

    override fun openUrl(url: String, eventId: Int) {
        // openMyOrders reaches the delegate through this method, so its url event carries the
        // random request id.
        storeCoreAnalytics.sendUrlEvent(url, eventId)
    }

    override fun openMyOrders(url: String) {
        // Random request id shared by the UTM model and the opened URL
        val requestId = Random.nextInt(10_000_000, 99_999_999)
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL, so a bad url ends openMyOrders before any event is sent.
        val urlBuilder = url.toHttpUrl().newBuilder()
        // The incoming url is parsed first so the UTM url is built on top of it.
        // The same requestId goes in as eventId, matching the one inside the UTM model.
        openUrl(
            buildUtmUrl(
                urlBuilder = urlBuilder.build().newBuilder(),
                utmAnalyticsModel = InstallationAuthRequest(fid, fsid, mtid, clientId, requestId),
                utmCampaign = "my-orders-v1-202301",
            ),
            requestId,
        )
    }

    override fun buildUtmUrl(
        urlBuilder: Builder,
        utmAnalyticsModel: InstallationAuthRequest,
        utmSource: String,
        utmMedium: String,
        utmContent: String,
        utmCampaign: String,
    ): String {
        // Returns the delegate's string unchanged; no UTM parts are added or altered here.
        return storeCoreAnalytics.buildUtmUrl(urlBuilder, utmAnalyticsModel, utmSource, utmMedium, utmContent, utmCampaign)
    }
}
