package app.analytics

/**
 * Analytics names of the fridge (what-to-cook) screen's elements.
 */
enum class WeldaToEvent(val value: String) {
    SEARCH_BAR("search_bar"),
}
