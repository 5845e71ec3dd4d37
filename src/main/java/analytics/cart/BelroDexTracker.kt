/*
 * Sends cart and purchase analytics and builds a tagged purchase URL, while every other
 * StoreAnalytics call is delegated to storeCoreAnalytics. Add-to-cart and change-address events go
 * through sendEvent to the trackers in adapters. makeOrder looks up its three trackers in the
 * global Koin container and splits the purchase: MyTracker gets a native purchase event, and
 * AppMetrica and Logcat get FD_PURCHASE through a ForwardingPurchaseSink. Failures in makeOrder
 * are reported as non-fatal errors instead of being thrown.
 */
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
import app.analytics4.Product
import app.analytics4.ChangeAddressData as ChangeAddressDetails
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InstallationAuthRequest
import app.analytics4.InteractionEvent
import app.article.ContentType
import content.contentKey
import app.cart2.CartModel
import app.cart2.StoreOrder
import app.core3.isTrue
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.TypeQualifier
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.screens.Screen

/**
 * fid, fsid, mtid and clientId are used only to fill the InstallationAuthRequest in
 * buildPurchaseUrl. adapters is the list of trackers for the cart events, and makeOrder does not
 * use it.
 */
class BelroDexTracker(
    private val fid: String,
    private val fsid: String,
    private val mtid: String,
    private val clientId: String,
    private val storeCoreAnalytics: StoreAnalytics,
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : Analytics, StoreAnalytics by storeCoreAnalytics, EventSender, KoinComponent {

    override fun buildPurchaseUrl(url: String, orderId: Int, userId: String): String {
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL, and nothing here catches it, so the caller gets that exception.
        val parsedUrl = url.toHttpUrl().newBuilder()
        val urlBuilder = parsedUrl.build().newBuilder()
        urlBuilder.addQueryParameter("userId", userId)
        return buildUtmUrl(
            urlBuilder = urlBuilder,
            utmAnalyticsModel = InstallationAuthRequest(
                fid = fid,
                fsid = fsid,
                mtid = mtid,
                clientId = clientId,
                rnd = orderId
            ),
            utmCampaign = "purchase-v3-202305"
        )
    }

    override fun trackAddToCart() {
        AnalyticsBody(
            eventCategory = FeatureArea.E_COMMERCE,
            eventLabel = "cart",
            storeType = "tcx",
            eventDetails = EventDetails(screenClass =
            Screen.STORE_CART.viewName),
            interactionEvent = InteractionEvent.CLICK,
        ).run {
            sendEvent(AnalyticsEvent2.FD_CLICK_TO_ADD, this, adapters)
        }
    }

    override fun makeOrder(order: StoreOrder, cartModel: CartModel?) {
        // Everything runs inside runCatching, the Koin lookups included. A missing binding, a Koin
        // that has not been started (GlobalContext.get() then throws) or a failure while building
        // the events ends in reportError rather than a crash.
        runCatching {
            val appMetricaTracker = getKoin().get(
                AppMetricaTracker::class,
                TypeQualifier(AppMetricaTracker::class),
                null
            ) as AppMetricaTracker
            val myTrackerAnalyticsTracker = getKoin().get(
                MyTrackerAnalyticsTracker::class,
                TypeQualifier(MyTrackerAnalyticsTracker::class),
                null
            ) as MyTrackerAnalyticsTracker
            val logcatAnalyticsTracker = getKoin().get(
                LogcatAnalyticsTracker::class,
                TypeQualifier(LogcatAnalyticsTracker::class),
                null
            ) as LogcatAnalyticsTracker
            // Price, quantity and id are three parallel lists in order.items order, so index i in
            // each list describes the same item. fdTFeedIds is null when order.recipes is null.
            val nativeEventPurchase = NativeEvent.Purchase(
                userId = order.externalUserId,
                productsPrice = order.items.map { it.price.toString() },
                cost = order.analytics.tRevenue,
                itemsQuantity = order.items.map { it.quantity.toString() },
                productIds = order.items.map { it.id },
                fdTFeedIds = order.recipes?.map { contentKey(ContentType.RECIPE, it.id) },
            )
            // With a null cartModel, the cart fields become null and isAddress is false.
            // costInCart becomes the string "null", because toString on a nullable value gives
            // that text.
            val analyticsBody = AnalyticsBody(
                storeType = "tcx",
                transactionId = order.externalUserId,
                cartId = cartModel?.address,
                revenueNoDiscounts = order.analytics.tRevenueNoDiscounts,
                revenue = order.analytics.tRevenue,
                interactionEvent = InteractionEvent.CLICK,
                priceInCart = cartModel?.items?.size,
                currencyCode = "RUB",
                storeId = cartModel?.storeId,
                ecomAction = "change_address",
                costInCart = cartModel?.cartSaleCost.toString(),
                isAddress = cartModel?.storeId != null,
                products = cartModel?.items?.values?.map {
                    // pPrice prefers saleCost and falls back to cost: with saleCost null and cost
                    // 120, it becomes "120". An item with a non-empty recipes list is tagged
                    // "recipe", and any other item is tagged "shop".
                    Product(
                        pId = it.id,
                        pPlu = it.plu,
                        pCategoryId = it.category?.id,
                        pQntFact = it.quantity.toString(),
                        pPrice = (it.saleCost ?: it.cost).toString(),
                        pSource = if (it.recipes?.isNotEmpty().isTrue()) "recipe" else "shop",
                        pName = it.name,
                        pFeedIds = it.recipes
                            ?.map { recipe ->
                                contentKey(ContentType.RECIPE, recipe.id)
                            },
                    )
                },
            )
            // The MyTracker call comes first, so if it throws, FD_PURCHASE is never sent to
            // AppMetrica or Logcat.
            myTrackerAnalyticsTracker.trackPurchase(nativeEventPurchase)
            // Only the two trackers listed here receive FD_PURCHASE, so MyTracker gets the
            // purchase only through trackPurchase above.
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
     * Resolves against the process-wide Koin instance, which throws if Koin has not been started.
     * makeOrder catches that failure, but other callers of getKoin do not.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    // Sends the purchase event only to the trackers passed with it.
    class ForwardingPurchaseSink : EventSender

    override fun trackChangeAddress(cartModel: CartModel?) {
        val analyticsBody = AnalyticsBody(
            eventCategory = FeatureArea.E_COMMERCE,
            eventLabel = "cart",
            storeType = "tcx",
            eventDetails = EventDetails(screenClass =
            Screen.STORE_CART.viewName),
            interactionEvent = InteractionEvent.CLICK,
            ecommerceInfo = ChangeAddressDetails(
                uid = "change_address",
                productsCount = cartModel?.items?.size,
                totalCost = cartModel?.cartSaleCost.toString(),
                storeIndication = cartModel?.storeId != null,
                currencyCode = "RUB",
                idStore = cartModel?.storeId,
                cartID = cartModel?.address,
                products = cartModel?.items?.values?.map {
                    Product(
                        pId = it.id,
                        pPlu = it.plu,
                        pCategoryId = it.category?.id,
                        pQntFact = it.quantity.toString(),
                        pPrice = (it.saleCost ?: it.cost).toString(),
                        pSource = if (it.recipes?.isNotEmpty().isTrue()) "recipe" else
                            "shop",
                        pName = it.name,
                        pFeedIds = it.recipes
                            ?.map { recipe ->
                                contentKey(ContentType.RECIPE, recipe.id)
                            },
                    )
                },
            ),
        )
        // Unlike makeOrder, this method has no runCatching, so an error while building the body
        // reaches the caller.
        sendEvent(AnalyticsEvent2.FD_CHANGE_ADDRESS, analyticsBody, adapters)
    }
}
