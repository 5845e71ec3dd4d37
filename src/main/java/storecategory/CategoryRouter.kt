package storecategory

import app.navigation2.ChooseDeliveryAddress
import app.navigation2.NavDispatcher
import app.navigation2.Route2

/**
 * Navigation out of the store category screen (CategoryStore): the delivery address choice,
 * needed before goods can be added, and the store cart.
 */
interface CategoryRouter {
    fun openLocationSelection()

    fun openCart()
}

/** The same targets as the store search router (store.search.StoreSearchRouterImpl). */
class CategoryRouterImpl : CategoryRouter {
    override fun openLocationSelection() {
        NavDispatcher.navigateTo(ChooseDeliveryAddress.buildRoute())
    }

    override fun openCart() {
        NavDispatcher.navigateTo(Route2.NewCart.route)
    }
}
