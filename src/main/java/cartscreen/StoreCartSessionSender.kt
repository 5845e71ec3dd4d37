/*
 * Implements StoreCartRouter so that each navigation request from the store cart becomes a
 * NavDispatcher.navigateTo call with a built route.
 */
package cartscreen

import app.navigation2.ChooseDeliveryAddress as ChooseDeliveryAddressRoute
import app.router.StoreCartRouter
import app.navigation2.NavDispatcher
import app.navigation2.Route2

class StoreCartSessionSender : StoreCartRouter {
    override fun openChooseDeliveryAddress() {
        NavDispatcher.navigateTo(
            ChooseDeliveryAddressRoute.buildRoute(true)
        )
    }

    /**
     * The external user id goes unchanged into the checkout route.
     */
    override fun openCheckout(externalUserId: String) {
        NavDispatcher.navigateTo(
            Route2.Checkout.buildRoute(externalUserId)
        )
    }

}
