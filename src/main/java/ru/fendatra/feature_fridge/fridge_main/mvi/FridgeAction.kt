/*
 * Defines the fridge screen's actions. Product actions carry a FridgeProduct, and the other
 * actions are singletons with no payload.
 */
package ru.fendatra.feature_fridge.fridge_main.mvi

import fridge.FridgeProduct
import app.ui4.MviAction

sealed class FridgeAction : MviAction {
    data object SetAIChatBotState : FridgeAction()
    class PopularTagClick(val product: FridgeProduct) : FridgeAction()
    class RemoveProduct(val product: FridgeProduct) : FridgeAction()
    data object SetNotificationState : FridgeAction()
    data object CloseNotification : FridgeAction()
    data object OnAddProductClick : FridgeAction()
    /**
     * This is a plain object, unlike the data objects beside it, so its toString is the default
     * rather than its name.
     */
    object AiChatBotClick : FridgeAction()
}
