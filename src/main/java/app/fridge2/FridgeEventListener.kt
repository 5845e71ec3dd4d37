package app.fridge2

/**
 * Handles the fridge screen's UI events (FridgeEventHandler).
 */
interface FridgeEventListener {

    fun onEvent(event: FridgeEvent)
}
