package app.productcard

/**
 * Navigation out of the product card (ProductCardRouter, bound in productCardModule). The screen
 * passes it to the view model as the last of its ProductCardDependencies.
 */
interface WeldaToEvent {

    // No delivery location yet: adding or reducing goods opens the address choice instead.
    fun onMissingLocation()

    fun openCart()

    fun goBack()

    fun close()
}
