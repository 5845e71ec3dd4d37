package app.content

import app.cart2.CartModel
import app.delivery.DeliveryLocation
import app.delivery.FullLocation

object CartToLocationMapper : (CartModel) -> FullLocation {
    override fun invoke(cart: CartModel): FullLocation {
        // Throws IllegalArgumentException when the cart's address, lat or lon is null. isDelivery
        // is always true.
        return FullLocation(
            location =
                DeliveryLocation(
                    address = requireNotNull(cart.address),
                    latitude = requireNotNull(cart.lat),
                    longitude = requireNotNull(cart.lon),
                    isDelivery = true,
                ),
            storeId = cart.storeId,
        )
    }
}
