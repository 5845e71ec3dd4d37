/*
 * Turns cart and navigation happenings into store analytics events and hands them to a list of
 * tracker adapters. Each cart method builds an AnalyticsBody with fixed store type "tcx", currency
 * "RUB" and the e-commerce category. It maps cart items into Product entries and passes the result
 * to `dispatch` together with an event constant and the adapters. sendUrlEvent skips `dispatch`
 * and calls each adapter's trackExternalLink directly. buildUtmUrl only assembles a tagged link
 * and sends nothing. The class keeps no state beyond the adapter list, so its methods can be
 * called in any order.
 */
package belrodex

import app.analytics2.EventSender
import app.analytics2.RandomIds
import app.analytics2.AnalyticsUtils.addEventMetadata
import app.cart2.CartItem
import app.cart2.CartModel
import app.article.ContentType
import content.contentKey
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.ChangeAddressData
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InstallationAuthRequest
import app.analytics4.InteractionEvent
import app.analytics4.Product
import app.recipe.VelmeZaBody
import app.screens.Screen
import app.analytics3.AnalyticsTracker
import okhttp3.HttpUrl.Builder
import java.net.URLEncoder
import java.util.Date

/**
 * Every dispatched event and every external-link call is given this same adapter list, in list
 * order.
 */
class BelroDexTracker(private val adapters: List<AnalyticsTracker>) : StoreAnalytics, EventSender {

    override fun addToCart(
        cart: CartModel?,
        velmeZa: VelmeZaBody?,
        goodsId: Int?,
        analyticsScreen: Screen,
        cartChangeSource: String?,
    ) {
        // Collects at most one "shop" product for goodsId, then one "recipe" product for each item
        // of the recipe.
        val products: MutableList<Product> = mutableListOf()
        goodsId?.let { id ->
            val item = cart?.items?.get(id)
            products.add(
                Product(
                    pId = id,
                    pPlu = item?.plu,
                    pCategoryId = item?.category?.id,
                    pQntFact = item?.quantity.toString(),
                    pPrice = (item?.saleCost ?: item?.cost).toString(),
                    pSource = "shop",
                    pName = item?.name
                )
            )
        }
        // Each recipe item is looked up in the cart by its goodsId. An item that is absent still
        // produces a Product, but with null id and name.
        velmeZa?.let { recipe ->
            products.addAll(
                recipe.items.map { order ->
                    val item = cart?.items?.get(order.goodsId)
                    Product(
                        pId = item?.id,
                        pPlu = item?.plu,
                        pCategoryId = item?.category?.id,
                        pQntFact = item?.quantity.toString(),
                        pPrice = (item?.saleCost ?: item?.cost).toString(),
                        pSource = "recipe",
                        pName = item?.name,
                        pFeedIds = item?.recipes?.map { recipe ->
                            contentKey(
                                contentType = ContentType.RECIPE,
                                contentId = recipe.id
                            )
                        }
                    )
                }
            )
        }
        val addToCartEvent = AnalyticsBody(
            storeType = "tcx",
            interactionEvent = InteractionEvent.CLICK,
            eventCategory = FeatureArea.E_COMMERCE,
            eventDetails = EventDetails(
                cartChangeSource,
                analyticsScreen.viewName
            ),
            ecommerceInfo = ChangeAddressData(
                uid = "add",
                productsCount = cart?.items?.size,
                totalCost = cart?.cartSaleCost.toString(),
                storeIndication = true,
                currencyCode = "RUB",
                idStore = cart?.storeId,
                cartID = cart?.id,
                products = products
            )
        )
        dispatch(AnalyticsEvent.FD_ADD_TO_CART, addToCartEvent, adapters)
    }

    /**
     * Carries no e-commerce block; only the click source, sent as feedId, and the screen's view
     * name.
     */
    override fun trackCartButtonClick(analyticsScreen: Screen, clickSource: String?) {
        val cartButtonClickEvent = AnalyticsBody(
            storeType = "tcx",
            interactionEvent = InteractionEvent.CLICK,
            eventCategory = FeatureArea.E_COMMERCE,
            eventDetails = EventDetails(
                feedId = clickSource,
                screenClass = analyticsScreen.viewName
            ),
        )
        dispatch(AnalyticsEvent.FD_BUTTON_CART, cartButtonClickEvent, adapters)
    }

    override fun buildUtmUrl(
        urlBuilder: Builder,
        utmAnalyticsModel: InstallationAuthRequest,
        utmSource: String,
        utmMedium: String,
        utmContent: String,
        utmCampaign: String
    ): String {
        // The model's toString text is URL-encoded twice, and addQueryParameter then encodes it
        // once more. For example, a space becomes "+" after the first pass and "%2B" after the
        // second.
        val utmData = URLEncoder.encode(
            URLEncoder.encode(utmAnalyticsModel.toString(), "utf-8"),
            "utf-8"
        )
        // The parameters are appended to the caller's builder in a fixed order, so reusing one
        // builder for two calls repeats every utm parameter.
        urlBuilder.addQueryParameter("utm_source", utmSource)
        urlBuilder.addQueryParameter("utm_medium", utmMedium)
        urlBuilder.addQueryParameter("utm_content", utmContent)
        urlBuilder.addQueryParameter("utm_campaign", utmCampaign)
        urlBuilder.addQueryParameter("utm_ids", utmData)
        return urlBuilder.build().toString()
    }

    override fun trackCartView(
        cart: CartModel?,
        analyticsScreen: Screen,
        clickSource: String?
    ) {
        // Reports the entire cart as a SHOW event, using the same "add" uid that addToCart uses.
        val cartButtonClickEvent = AnalyticsBody(
            storeType = "tcx",
            interactionEvent = InteractionEvent.SHOW,
            eventCategory = FeatureArea.E_COMMERCE,
            eventDetails = EventDetails(
                feedId = clickSource,
                screenClass = analyticsScreen.viewName
            ),
            ecommerceInfo = ChangeAddressData(
                uid = "add",
                productsCount = cart?.items?.size,
                totalCost = cart?.cartSaleCost.toString(),
                storeIndication = true,
                currencyCode = "RUB",
                idStore = cart?.storeId,
                cartID = cart?.id,
                products = cart?.items?.values?.map { value ->
                    Product(
                        pId = value.id,
                        pPlu = value.plu,
                        pCategoryId = value.category?.id,
                        pQntFact = value.quantity.toString(),
                        pPrice = (value.saleCost ?: value.cost).toString(),
                        pSource = if (value.recipes?.isNotEmpty() == true) "recipe" else "shop",
                        pName = value.name,
                        pFeedIds = value.recipes
                            ?.map { recipe ->
                                contentKey(
                                    contentType = ContentType.RECIPE,
                                    contentId = recipe.id
                                )
                            } ?: emptyList()
                    )
                } ?: emptyList()
            )
        )
        dispatch(AnalyticsEvent.FD_VIEW_CART, cartButtonClickEvent, adapters)
    }

    override fun sendUrlEvent(url: String, referrerType: Int) {
        // The ids pair the referrer type with the current time in epoch milliseconds, so every
        // call carries a fresh timestamp.
        val randomIds = RandomIds(referrerType, Date().time)
        adapters.forEach {
            it.trackExternalLink(url, addEventMetadata(randomIds))
        }
    }

    /**
     * Unlike trackCartView, only the given products are sent. A null entry still becomes a Product
     * whose id, plu, category and name are null, and whose quantity and price are "null".
     */
    override fun removeFromCart(cart: CartModel?, products: List<CartItem?>) =
        dispatch(
            AnalyticsEvent.FD_REMOVE_FROM_CART,
            AnalyticsBody(
                storeType = "tcx",
                interactionEvent = InteractionEvent.CLICK,
                eventCategory = FeatureArea.E_COMMERCE,
                ecommerceInfo = ChangeAddressData(
                    uid = "remove",
                    productsCount = cart?.items?.size,
                    totalCost = cart?.cartSaleCost.toString(),
                    storeIndication = true,
                    currencyCode = "RUB",
                    idStore = cart?.storeId,
                    cartID = cart?.id,
                    products = products.map { product ->
                        Product(
                            pId = product?.id,
                            pPlu = product?.plu,
                            pCategoryId = product?.category?.id,
                            pQntFact = product?.quantity.toString(),
                            pPrice = (product?.saleCost ?: product?.cost).toString(),
                            pSource = if (product?.recipes?.isNotEmpty() == true) "recipe" else "shop",
                            pName = product?.name,
                            pFeedIds = product?.recipes?.map { recipe ->
                                contentKey(
                                    contentType = ContentType.RECIPE,
                                    contentId = recipe.id
                                )
                            }
                        )
                    }
                )
            ),
            adapters
        )

    companion object
}
