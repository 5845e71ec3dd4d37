package app.content

import app.cart2.CartModel
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.storecart2.StoreCartRepository
import app.location.LocationStorage
import app.toggle.ToggleState
import kotlinx.coroutines.flow.filter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Returns `true` when the [CartModel] and the [DeliveryLocation] refer to
 * the same store at the same address and coordinates.
 */
internal val isSameStore: (CartModel, FullLocation) -> Boolean = { cart: CartModel, location: FullLocation ->
    cart.storeId == location.storeId &&
        cart.lat == location.deliveryLocation?.lat &&
        cart.lon == location.deliveryLocation?.lon &&
        cart.address == location.deliveryLocation?.address
}

/**
 * Reconciles the saved [DeliveryLocation] with the cart each time the
 * toggle flow passes the filter. A saved location that no longer matches
 * its store's cart is cleared; without a saved location, one is built from
 * the cart when that has an address and coordinates.
 *
 * Any failure is passed to [onError].
 */
internal suspend fun handleStoreIdAfterAuth(onError: (Throwable) -> Unit) {
    // The collect runs inside runCatching, so the first exception stops reconciliation for good
    // and goes to onError.
    runCatching {
        // Missing Koin definitions throw here and also reach onError.
        val guestMode = object : KoinComponent {
            val value: ToggleState = get()
        }.value
        val deliveryLocationStorage = object : KoinComponent {
            val value: LocationStorage = get()
        }.value
        val sharedCartRepository = object : KoinComponent {
            val value: StoreCartRepository = get()
        }.value

        // Suspends for as long as the flow is active and acts only on false values.
        guestMode.flow
            .filter { !it }
            .collect {
                val deliveryLocation = deliveryLocationStorage.getLocation()
                if (deliveryLocation != null) {
                    val sharedCart = sharedCartRepository.getCart(deliveryLocation.storeId)
                    // Any difference in store id, latitude, longitude or address clears the
                    // location.
                    if (!isSameStore.invoke(sharedCart, deliveryLocation)) {
                        deliveryLocationStorage.clearLocation()
                    }
                } else {
                    val sharedCart = sharedCartRepository.getCart(2)
                    // Only a cart with an address and both coordinates is mapped and saved.
                    if (sharedCart.address != null && sharedCart.lon != null && sharedCart.lat != null) {
                        val deliveryLocation = CartToLocationMapper(sharedCart)
                        deliveryLocationStorage.saveLocation(deliveryLocation)
                    }
                }
            }
    }.onFailure(onError)
}
