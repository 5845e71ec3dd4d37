package store.search

import app.navigation2.ChooseDeliveryAddress
import app.navigation2.NavDispatcher
import app.navigation2.Route2

/**
 * Navigation out of the store search screen (StoreSearchStore): the delivery address choice,
 * needed before goods can be added, and the store cart.
 */
interface StoreSearchRouter {
    fun toChooseAddress()

    fun openCart()
}

/** The same targets as the product card's router (app.productcard.ProductCardRouter). */
class StoreSearchRouterImpl : StoreSearchRouter {
    override fun toChooseAddress() {
        NavDispatcher.navigateTo(ChooseDeliveryAddress.buildRoute())
    }

    override fun openCart() {
        NavDispatcher.navigateTo(Route2.NewCart.route)
    }
}
