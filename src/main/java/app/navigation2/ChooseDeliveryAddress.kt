/*
 * Fills the route pattern's two placeholders with concrete argument values.
 */
package app.navigation2

data object ChooseDeliveryAddress : Route2(
    route = "choose_delivery_address/{addToCart}/{analyticsFeedId}"
) {
    fun buildRoute(
        addToCart: Boolean = false,
        analyticsFeedId: String = "",
    ): String {
        // Example: true and "f1" give "choose_delivery_address/true/f1".
        return "choose_delivery_address/$addToCart/$analyticsFeedId"
    }
}
