package app.store.subcategory

import app.navigation2.ChooseDeliveryAddress
import app.navigation2.NavDispatcher
import app.navigation2.Route2

/**
 * Navigation out of the store subcategory screen (SubCategoryStore): the delivery address choice,
 * needed before goods can be added, and the store cart.
 */
interface SubCategoryRouter {
    fun openLocation()

    fun openCart()
}

/** The same targets as the category and store search routers. */
class SubCategoryRouterImpl : SubCategoryRouter {
    override fun openLocation() {
        NavDispatcher.navigateTo(ChooseDeliveryAddress.buildRoute())
    }

    override fun openCart() {
        NavDispatcher.navigateTo(Route2.NewCart.route)
    }
}
