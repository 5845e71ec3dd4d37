package app.router

/**
 * Navigation out of the store cart (cartscreen.StoreCartSessionSender).
 */
interface StoreCartRouter {

    fun openChooseDeliveryAddress()

    fun openCheckout(externalUserId: String)
}
