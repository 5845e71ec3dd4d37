package app.cart

import app.navigation2.LocationSuggester as LocationSuggesterRoute
import app.navigation2.NavDispatcher

/**
 * Default implementation of [CartTracker] that navigates
 * to [LocationSuggesterRoute] with the given parameters.
 */
internal class DefaultCartTracker : CartTracker {
    /**
     * Puts both values into the LocationSuggesterRoute route and navigates there through
     * NavDispatcher.
     */
    override fun track(
        addToCart: Boolean,
        analyticsFeedId: String,
    ) = NavDispatcher.navigate(
        LocationSuggesterRoute.buildRoute(
            addToCart = addToCart,
            analyticsFeedId = analyticsFeedId,
        ),
    )
}
