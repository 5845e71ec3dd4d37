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

/**
 * Every event goes through dispatch with the full adapter list this instance was built with.
 */
internal class LocationAnalytics(
    private val adapters: List<AnalyticsTracker>,
) : LocationAnalyticsApi, EventSender {

    override fun trackShopUnavailable(shopName: String?) {
        dispatch(
            event = AnalyticsEvent2.FD_SHOP_UNAVAILABLE,
            body = AnalyticsBody(
                app_name = "tcx",
                feature_area = FeatureArea.E_COMMERCE,
                event = InteractionEvent.SHOW,
                eventDetails = EventDetails(
                    shopName = if (shopName.isNullOrEmpty()) null else shopName,
                    screenName = Screen.LOCATION.viewName,
                )
            ),
            adapters = adapters,
        )
    }

    override fun trackPopupClick() {
        // The body is built but never sent.
        AnalyticsBody(
            banner_name = "pop_up",
            app_name = "tcx",
            feature_area = FeatureArea.E_COMMERCE,
            event = InteractionEvent.CLICK,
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
        val cartProducts = cart.items.map {
            Product(
                product_id = it.itemId,
                product_sku_id = it.plu,
                product_category_id = it.category?.id,
                product_quantity = "${it.quantity}",
                product_price = "${it.saleCost ?: it.cost}",
                product_type = if (it.recipes?.isEmpty().isTrue()) "shop" else "recipe",
                product_name = it.itemName,
                merch_rec_feed_item_ids = it.recipes?.map { recipe ->
                    ContentKeys.createKey(
                        contentType = ContentType.RECIPE,
                        id = recipe.id
                    )
                },
            )
        }

        // The whole cart block is dropped when trackCart is false, although the product list above
        // is built either way. When sent, cart_with_products is always true and the currency is
        // always RUB.
        dispatch(
            event = AnalyticsEvent2.FD_ADDRESS_CHOSEN,
            body = AnalyticsBody(
                change_type = suggestersType.type.analyticsValue,
                app_name = "tcx",
                feature_area = FeatureArea.E_COMMERCE,
                event = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenName = Screen.LOCATION.viewName,
                ),
                changeAddress = ChangeAddressData(
                    address_format = "address_chosen",
                    cart_length = cart.items.size,
                    cart_price = "${cart.cartSaleCost}",
                    cart_with_products = true,
                    currency_code = "RUB",
                    shop_id = cart.storeId,
                    cart_id = cart.id,
                    product_info = cartProducts,
                ).takeIf { trackCart }
            ),
            adapters = adapters,
        )
    }
}
