/*
 * Sends one FD_SCREEN_VIEW event per openScreen call, putting the screen's view name and every
 * optional argument into the event details.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.screens.Screen

class ScreenViewTracker(
    private val adapters: List<AnalyticsTracker>,
) : OpenScreenTracker, AdapterDispatcher {
    override fun openScreen(
        analyticsScreen: Screen,
        feedId: String?,
        ratio: Double?,
        index: Int?,
        total: Int?,
        label: String?,
        isFirst: Boolean?,
        isLast: Boolean?,
        profileId: String?,
        isEnabled: Boolean?,
    ) {
        // A non-null profile id gets a "profile_" prefix, e.g. "17" becomes "profile_17"; null
        // stays null.
        val profileQualifiedUserId = profileId?.let { "profile_$it" }

        // The generic parameters land in differently named fields, e.g. index in fdComments and
        // label in fdUrl, so changing this mapping changes what each analytics field holds.
        sendEvent(
            AnalyticsEvent2.FD_SCREEN_VIEW,
            AnalyticsBody(
                eventDetails = EventDetails(
                    feedId = feedId,
                    screenClass = analyticsScreen.viewName,
                    fdRating = ratio,
                    fdComments = index,
                    fdFavorites = total,
                    fdUrl = label,
                    fdIsRecipeAddedToCart = isFirst,
                    fdIsAddProductsToListClicked = isLast,
                    fdProfileId = profileQualifiedUserId,
                    fdIsAuthorBlocked = isEnabled,
                ),
            ),
            adapters,
        )
    }
}
