package analyticsevents

import app.screens.Screen

/**
 * One comments analytics event (app.analytics2.CommentEventListener): the material's content key, the
 * screen it came from, where on that screen the comments were opened, and the send result.
 */
data class AnalyticsEvent2(
    val contentKey: String? = null,
    val screen: Screen,
    val location: Location? = null,
    val success: Boolean? = null,
) {
    enum class Location {
        UNDER_TITLE,
        ALL_COMMENTS,
        RATE_BOTTOM,
        TO_COMMENTS,
    }
}
