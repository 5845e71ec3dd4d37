package app.productcard

import app.navigation2.ChooseDeliveryAddress
import app.navigation2.NavDispatcher
import app.navigation2.Route2

class ProductCardRouter : WeldaToEvent {

    // addToCart = true: the card reads the "addToCart" flag on return and adds the product.
    override fun onMissingLocation() {
        NavDispatcher.navigateTo(ChooseDeliveryAddress.buildRoute(true))
    }

    override fun openCart() {
        NavDispatcher.navigateTo(Route2.NewCart.route)
    }

    override fun goBack() {
        NavDispatcher.navigateBack()
    }

    override fun close() {
        NavDispatcher.popBackStack()
    }
}
