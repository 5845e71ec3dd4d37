package app.fridge.store

/**
 * One-off effects of the fridge screen (FridgeStore.effects).
 */
sealed interface FridgeEffect {

    // A product was not added: the fridge already holds the most products it can.
    data object AddingBlocked : FridgeEffect
}
