/*
 * Reports two catalog analytics events from the subcategory screen, each tagged with a
 * SUBCATEGORIES catalog position built from the category id. Both methods build an AnalyticsBody
 * from scratch with fixed store type, feature area and click interaction. They give it, together
 * with the constructor's adapters, to sendEvent from EventSender. The change-address method adds a
 * ChangeAddressData snapshot of the cart in which every cart item becomes a Product. No state is
 * shared between the calls beyond the adapters list.
 */
package app.analytics6

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.CatalogLevel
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
 * adapters is the only field; both methods forward it untouched to sendEvent.
 */
class SubcategoryTracker(private val adapters: List<AnalyticsTracker>) : SubcategoryEvents, EventSender {
    /**
     * Shares FD_CLICK_TO_ADD and eventLabel \"catalog" with category clicks; the SUBCATEGORIES position
     * from categoryId and the SUB_CATEGORY screen keep the two apart.
     */
    override fun trackSubcategoryClick(categoryId: Int) {
        // The body is rebuilt on every call, so nothing from an earlier click carries over into
        // the next event.
        sendEvent(
            AnalyticsEvent2.FD_CLICK_TO_ADD,
            AnalyticsBody(
                eventLabel = "catalog",
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    feedId = CatalogLevel.SUBCATEGORIES.withIndex(categoryId),
                    screenName = Screen.SUB_CATEGORY.viewName,
                ),
            ),
            adapters,
        )
    }

    /**
     * eventLabel \"pop_up" separates this from the navbar change-address event, which sends "navbar" and no
     * catalog position.
     */
    override fun trackSubcategoryChangeAddress(categoryId: Int, cart: CartModel?) {
        // For a null cart the count, store id, cart id and products are null and storeIndication
        // is false. totalCost is the text "null", because toString runs on a nullable value.
        sendEvent(
            AnalyticsEvent2.FD_CHANGE_ADDRESS,
            AnalyticsBody(
                eventLabel = "pop_up",
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    feedId = CatalogLevel.SUBCATEGORIES.withIndex(categoryId),
                    screenName = Screen.SUB_CATEGORY.viewName,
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
                        // One Product per value of the cart's items map. saleCost wins whenever it
                        // is non-null, so an item with saleCost null and cost 100 is priced from
                        // 100. Quantity goes out as text.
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
                                // Here it is the recipe rather than the cart item, so each key
                                // carries the recipe's id. Null recipes leave pFeedIds null, and
                                // an empty list yields an empty list.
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
