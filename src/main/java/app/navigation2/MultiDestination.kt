package app.navigation2

/**
 * Routes opened one after another, the first at the bottom of the stack (the store catalog, then
 * a detail screen).
 */
class MultiDestination(val source: List<String>) : Marker
