/*
 * Turns actions on the location screen into analytics events and passes each one to `dispatch`
 * together with the injected `adapters` list. Every event body carries the same store type, the
 * e-commerce feature area and the location screen name. `trackAddressChosen` also maps the cart
 * into product entries and attaches them only when asked.
 */
package app.location

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.ChangeAddressData
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.analytics4.Product
import app.article.ContentKeys
import app.article.ContentType
import app.core3.isTrue
import app.location3.LocationSuggesterState
import app.screens.Screen
import store.models.CartDto

class LocationAnalytics(
    private val adapters: List<AnalyticsTracker>,
) : LocationAnalyticsApi, EventSender {

    /**
     * A null or empty `shopName` is sent as null event content, so no blank string reaches the
     * trackers.
     */
    override fun trackShopUnavailable(shopName: String?) {
        dispatch(
            title = AnalyticsEvent2.FD_SHOP_UNAVAILABLE,
            body = AnalyticsBody(
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.SHOW,
                eventContent = if (shopName.isNullOrEmpty()) null else shopName,
                eventDetails = EventDetails(
                    screenName = Screen.LOCATION.viewName,
                )
            ),
            adapters = adapters,
        )
    }

    override fun trackPopupClick() {
        // The body is built but never sent.
        AnalyticsBody(
            eventLabel = "pop_up",
            storeType = "tcx",
            eventCategory = FeatureArea.E_COMMERCE,
            interactionEvent = InteractionEvent.CLICK,
            eventDetails = EventDetails(
                screenName = Screen.LOCATION.viewName,
            )
        )
    }

    override fun trackAddressChosen(
        suggestersType: LocationSuggesterState,
        cart: CartDto,
        trackCart: Boolean,
    ) {
        // Each cart item becomes one `Product`. The price is the sale cost when present, otherwise
        // the regular cost, so `saleCost` null and `cost` 120 gives "120". Items with at least one
        // recipe are tagged "recipe" and list one content key per recipe. Null recipes give "shop"
        // and null feed ids, and an empty list gives "shop" and an empty list.
        val cartProducts = cart.items.map {
            Product(
                pId = it.id,
                pPlu = it.plu,
                pCategoryId = it.category?.id,
                pQntFact = "${it.quantity}",
                pPrice = "${it.saleCost ?: it.cost}",
                pSource = if (it.recipes.isNullOrEmpty()) "shop" else "recipe",
                pName = it.name,
                pFeedIds = it.recipes?.map { recipe ->
                    ContentKeys.keyFor(
                        contentType = ContentType.RECIPE,
                        id = recipe.id
                    )
                },
            )
        }

        // The event content is the suggester type's analytics value, "input" or "geo". The cart
        // block is always built, but `takeIf` turns it into null when `trackCart` is false, so the
        // event then has no e-commerce info. `productsCount` counts cart lines, not the sum of
        // their quantities.
        dispatch(
            title = AnalyticsEvent2.FD_ADDRESS_CHOSEN,
            body = AnalyticsBody(
                eventContent = suggestersType.suggestersType.analyticsValue,
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenName = Screen.LOCATION.viewName,
                ),
                ecommerceInfo = ChangeAddressData(
                    uid = "address_chosen",
                    productsCount = cart.items.size,
                    totalCost = "${cart.cartSaleCost}",
                    storeIndication = true,
                    currencyCode = "RUB",
                    idStore = cart.storeId,
                    cartID = cart.id,
                    products = cartProducts,
                ).takeIf { trackCart }
            ),
            adapters = adapters,
        )
    }

    /** How the chosen address was found: typed (INPUT) or detected from the device location (GEO). */
    enum class SuggestersType(val analyticsValue: String) {
        INPUT("input"),
        GEO("geo"),
    }
}
