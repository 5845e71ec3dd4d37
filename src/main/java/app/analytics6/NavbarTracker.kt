/*
 * Sends the change-address analytics event raised from the navbar on the catalog screen. The one
 * method builds an AnalyticsBody with no catalog position and attaches a ChangeAddressData
 * snapshot of the cart, with one Product per cart item. It passes that body with the constructor's
 * adapters to sendEvent from EventSender. Nothing is stored between calls.
 */
package app.analytics6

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
import app.cart2.CartModel
import app.core3.isTrue
import app.screens.Screen

/**
 * The adapters list is the only state and is handed to sendEvent as is.
 */
class NavbarTracker(private val adapters: List<AnalyticsTracker>) : NavbarEvents, EventSender {
    /**
     * Unlike the category and subcategory variants, eventLabel is "navbar", the screen is CATALOG and no
     * feedId (catalog position) is sent, as no category id is passed in.
     */
    override fun trackNavbarChangeAddress(cart: CartModel?) {
        // A null cart gives null count, store id, cart id and products, and a false
        // storeIndication. totalCost is then the text "null", since toString is called on a
        // nullable value.
        sendEvent(
            AnalyticsEvent2.FD_CHANGE_ADDRESS,
            AnalyticsBody(
                eventLabel = "navbar",
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenName = Screen.CATALOG.viewName,
                ),
                ecommerceInfo = ChangeAddressData(
                    uid = "change_address",
                    productsCount = cart?.items?.count(),
                    totalCost = cart?.cartSaleCost.toString(),
                    storeIndication = cart?.storeId != null,
                    currencyCode = "RUB",
                    idStore = cart?.storeId,
                    cartID = cart?.id,
                    products = cart?.items?.values?.map {
                        // saleCost takes priority over cost whenever it is non-null; an item with
                        // saleCost null and cost 100 is priced from 100.
                        Product(
                            pId = it.id,
                            pPlu = it.plu,
                            pName = it.name,
                            pPrice = (it.saleCost ?: it.cost).toString(),
                            pQntFact = it.quantity.toString(),
                            pCategoryId = it.category?.id,
                            // Items linked to recipes are attributed to the recipe vendor
                            pSource = if (it.recipes?.isNotEmpty().isTrue()) "recipe" else "shop",
                            pFeedIds = it.recipes?.map {
                                // This inner it is the recipe, shadowing the cart item, so each
                                // key uses the recipe's id; null recipes leave pFeedIds null.
                                ContentKeys.keyFor(
                                    ContentType.RECIPE,
                                    it.id,
                                )
                            },
                        )
                    },
                ),
            ),
            adapters,
        )
    }
}
