/*
 * Closed set of fridge-screen user actions that FridgeEventHandler.onEvent handles, with two of
 * them carrying the affected FridgeProduct.
 */
package app.fridge2

import fridge.FridgeProduct

sealed class FridgeEvent {
    data object SearchBarClicked : FridgeEvent()
    data object AddProductClicked : FridgeEvent()
    data object CloseNotificationClicked : FridgeEvent()
    data object SearchClicked : FridgeEvent()
    object HelpClicked : FridgeEvent()
    /**
     * These are plain classes, so two instances holding the same product are not equal.
     */
    class ProductSelected(val product: FridgeProduct) : FridgeEvent()
    class ProductRemoved(val product: FridgeProduct) : FridgeEvent()
    data object BackClicked : FridgeEvent()

}
