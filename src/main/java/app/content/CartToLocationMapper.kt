package app.content

import app.cart2.CartModel
import app.delivery.DeliveryLocation
import app.delivery.FullLocation

object CartToLocationMapper : (CartModel) -> FullLocation {
    override fun invoke(cart: CartModel): FullLocation {
        // Throws IllegalArgumentException when the cart's address, lat or lon is null. withHouse
        // is always true.
        return FullLocation(
            deliveryLocation =
                DeliveryLocation(
                    address = requireNotNull(cart.address),
                    lat = requireNotNull(cart.lat),
                    lon = requireNotNull(cart.lon),
                    withHouse = true,
                ),
            storeId = cart.storeId,
        )
    }
}
