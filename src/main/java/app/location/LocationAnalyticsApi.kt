/*
 * Declares three location events: a shop that is unavailable (its name may be null), a popup
 * click, and a chosen address with its cart.
 */
package app.location

import app.location3.LocationSuggesterState
import store.models.CartDto

/** Delivery-location (LocationSuggester screen) analytics; LocationAnalytics sends them. */
interface LocationAnalyticsApi {

    fun trackShopUnavailable(shopName: String?)

    fun trackPopupClick()

    fun trackAddressChosen(suggestersType: LocationSuggesterState, cart: CartDto, trackCart: Boolean)
}
