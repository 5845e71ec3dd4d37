package analytics.cart

import belrodex.StoreAnalytics
import app.analytics2.ErrorReporter
import app.analytics2.EventSender
import app.analytics2.NativeEvent
import app.analytics3.AnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.analytics3.LogcatAnalyticsTracker
import app.analytics3.MyTrackerAnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.ChangeAddressData
import app.analytics4.ChangeAddressDetails
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InstallationAuthRequest
import app.analytics4.InteractionEvent
import app.article.ContentType
import app.article.contentKey
import app.cart2.CartModel
import app.cart2.StoreOrder
import app.core3.isTrue
import app.di.ComponentRegistry
import app.di.ComponentRegistryHolder
import app.di.LinkProvider
import app.identifiers.ClassNameValue
import app.net.UrlBuilder
import app.screens.Screen

class BelroDexTracker(
    private val fid: String,
    private val fsid: String,
    private val mtid: String,
    private val clientId: String,
    private val storeCoreAnalytics: StoreAnalytics,
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : Analytics, StoreAnalytics by storeCoreAnalytics, EventSender, LinkProvider {

    /**
     * The URL is parsed with no base, and userId is added before buildUtmUrl adds its own
     * parameters.
     */
    override fun buildPurchaseUrl(url: String, orderId: Int, userId: String): String {
        val parsedUrl = UrlBuilder()
        parsedUrl.parse(null, url)
        val urlBuilder = parsedUrl.build().newBuilder()
        urlBuilder.addQueryParameter("userId", userId)
        return buildUtmUrl(
            urlBuilder = urlBuilder,
            utmAnalyticsModel = InstallationAuthRequest(
                firebaseId = fid,
                firebaseSessionId = fsid,
                mobileTrackingId = mtid,
                clientId = clientId,
                orderAmount = orderId
            ),
            utmCampaign = "purchase-v3-202305"
        )
    }

    override fun trackAddToCart() {
        AnalyticsBody(
            featureArea = FeatureArea.E_COMMERCE,
            featureAction = "cart",
            featureKey = "tcx",
            eventDetails = EventDetails(previousScreen =
            Screen.STORE_CART.viewName),
            interactionEvent = InteractionEvent.CLICK,
        ).run {
            sendEvent(AnalyticsEvent2.FD_CLICK_TO_ADD, this, adapters)
        }
    }

    /**
     * Any failure is reported with the order text instead of being thrown. Nothing already sent is
     * undone, so the MyTracker event may go out even when the later send fails.
     */
    override fun makeOrder(order: StoreOrder, cartModel: CartModel?) {
        runCatching {
            // Purchase trackers come from the root registry at each call, not from adapters. A
            // failed cast ends in onFailure.
            val appMetricaTracker = appComponent().componentRegistry.root.get(
                null,
                ClassNameValue(AppMetricaTracker::class),
                AppMetricaTracker::class
            ) as AppMetricaTracker
            val myTrackerAnalyticsTracker = appComponent().componentRegistry.root.get(
                null,
                ClassNameValue(MyTrackerAnalyticsTracker::class),
                MyTrackerAnalyticsTracker::class
            ) as MyTrackerAnalyticsTracker
            val logcatAnalyticsTracker = appComponent().componentRegistry.root.get(
                null,
                ClassNameValue(LogcatAnalyticsTracker::class),
                LogcatAnalyticsTracker::class
            ) as LogcatAnalyticsTracker
            // Prices, quantities and product ids are parallel lists in item order, so index i of
            // each describes the same item. Ingredients are null when the order has no recipes.
            val nativeEventPurchase = NativeEvent.Purchase(
                externalUserId = order.externalUserId,
                googlePrices = order.items.map { it.price.toString() },
                id = order.analytics.id,
                quantities = order.items.map { it.quantity.toString() },
                productsIds = order.items.map { it.id },
                ingredients = order.recipes?.map { contentKey(ContentType.RECIPE, it.id) },
            )
            // With a null cartModel the cart fields are null, but b_price becomes the string
            // "null" because toString is called on a null receiver.
            val analyticsBody = AnalyticsBody(
                featureKey = "tcx",
                externalUserId = order.externalUserId,
                poiAddress = cartModel?.address,
                mcname = order.analytics.name,
                mcid = order.analytics.id,
                interactionEvent = InteractionEvent.CLICK,
                available_pd_count = cartModel?.items?.size,
                currency = "RUB",
                shopId = cartModel?.storeId,
                actionId = "change_address",
                b_price = cartModel?.cartSaleCost.toString(),
                isNewUser = cartModel?.storeId != null,
                changeAddressList = cartModel?.items?.values?.map {
                    // Price falls back to cost only when saleCost is null. Type is "recipe" only
                    // for a non-empty recipe list, and a null or empty list gives "shop".
                    ChangeAddressData(
                        itemsId = it.id,
                        articleId = it.plu,
                        articleType = it.category?.id,
                        count = it.quantity.toString(),
                        price = (it.saleCost ?: it.cost).toString(),
                        type = if (it.recipes?.isNotEmpty().isTrue()) "recipe" else "shop",
                        name = it.name,
                        fridgeIds = it.recipes
                            ?.map { recipe ->
                                contentKey(ContentType.RECIPE, recipe.id)
                            },
                    )
                },
            )
            myTrackerAnalyticsTracker.sendNativeEvent(nativeEventPurchase)
            // Only AppMetrica and Logcat receive FD_PURCHASE. MyTracker gets the native event
            // above instead.
            ForwardingPurchaseSink().sendEvent(
                AnalyticsEvent2.FD_PURCHASE,
                analyticsBody,
                listOf(appMetricaTracker, logcatAnalyticsTracker),
            )
        }.onFailure {
            nonFatalCrashlytics.reportError(
                it,
                mapOf("order" to order.toString(), "tag" to "makeOrder")
            )
        }
    }

    /**
     * Resolved on every call, so it uses whatever registry the holder currently has.
     */
    override fun appComponent(): ComponentRegistry = ComponentRegistryHolder.current()

    // Sends the purchase event only to the trackers passed with it.
    class ForwardingPurchaseSink : EventSender

    /**
     * Unlike makeOrder, this event goes through the injected adapters list.
     */
    override fun trackChangeAddress(cartModel: CartModel?) {
        val analyticsBody = AnalyticsBody(
            featureArea = FeatureArea.E_COMMERCE,
            featureAction = "cart",
            featureKey = "tcx",
            eventDetails = EventDetails(previousScreen =
            Screen.STORE_CART.viewName),
            interactionEvent = InteractionEvent.CLICK,
            changeAddressDetails = ChangeAddressDetails(
                actionId = "change_address",
                available_pd_count = cartModel?.items?.size,
                b_price = cartModel?.cartSaleCost.toString(),
                isNewUser = cartModel?.storeId != null,
                currency = "RUB",
                shopId = cartModel?.storeId,
                poiAddress = cartModel?.address,
                changeAddressList = cartModel?.items?.values?.map {
                    // Built the same way as in makeOrder: saleCost is preferred, and a null or
                    // empty recipe list counts as "shop".
                    ChangeAddressData(
                        itemsId = it.id,
                        articleId = it.plu,
                        articleType = it.category?.id,
                        count = it.quantity.toString(),
                        price = (it.saleCost ?: it.cost).toString(),
                        type = if (it.recipes?.isNotEmpty().isTrue()) "recipe" else
                            "shop",
                        name = it.name,
                        fridgeIds = it.recipes
                            ?.map { recipe ->
                                contentKey(ContentType.RECIPE, recipe.id)
                            },
                    )
                },
            ),
        )
        sendEvent(AnalyticsEvent2.FD_CHANGE_ADDRESS, analyticsBody, adapters)
    }
}
