package app.feature

/**
 * Places the weekly menu widget on the home screen (impl WidgetPinner).
 */
interface AddWidgetManager {
    fun hasWidgetsPlaced(): Boolean

    fun requestPinWidget()
}
