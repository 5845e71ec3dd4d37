/*
 * Pairs a route pattern with a builder that substitutes addToCart and analyticsFeedId.
 */
package app.navigation2

data object LocationSuggester : Route2(route = "location_suggester/{addToCart}/{analyticsFeedId}") {

    fun buildRoute(
        addToCart: Boolean = false,
        analyticsFeedId: String = "",
    ): String {
        // Segment order must match the pattern.
        return "location_suggester/$addToCart/$analyticsFeedId"
    }
}
