/*
 * Forwards video-cover screen interactions to five analytics trackers; each method builds one
 * event and sends it once. Most events are tagged with Screen.VIDEO_COVER, either as the screen
 * value or through its viewName. The class holds no state of its own, so its methods may be called
 * in any order.
 */
package ugc.analytics

import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails as ContentKind
import app.analytics.model.MaterialAction
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.MaterialEventTracker
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.analytics2.ProfileAnalytics
import app.analytics2.ScrollTracker
import app.analytics4.InteractionEvent
import app.screens.Screen

class UgcAnalyticsTracker(
    private val videoCoverAnalytics: MaterialEventTracker,
    private val screenAnalytics: OpenScreenTracker,
    private val profilePublicAnalytics: ProfileAnalytics,
    private val contentActionsAnalytics: ScrollTracker,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics
) {
    /**
     * Every parameter is nullable and forwarded as-is, so a missing duration or position reaches
     * the tracker as null.
     */
    fun trackScreenView(
        previousScreen: String?,
        watchingDuration: Double?,
        feedPosition: Int?,
        materialPosition: Int?,
        feedId: String?
    ) {
        screenAnalytics.openScreen(
            Screen.VIDEO_COVER,
            previousScreen,
            watchingDuration,
            feedPosition,
            materialPosition,
            feedId
        )
    }

    fun trackMaterialAction(
        materialPosition: Int?,
        feedId: String,
        location: ClickLocation,
        materialAction: MaterialAction,
        eventAction: InteractionEvent
    ) {
        // Material is sent as the content kind, and the screen goes by its viewName string rather
        // than by the Screen value.
        contentActionsAnalytics.sendMaterialClick(
            location,
            ContentKind.MATERIAL,
            materialAction,
            eventAction,
            materialPosition,
            feedId,
            Screen.VIDEO_COVER.viewName
        )
    }

    /**
     * The feed id and position are sent in a MaterialClickEvent, with no screen attached.
     */
    fun trackFeedItemViewed(feedId: String, feedPosition: Int) {
        videoCoverAnalytics.onEvent(MaterialEventTracker.MaterialEvent.MaterialClickEvent(feedId, feedPosition))
    }

    fun trackFeedOpened(feedId: String) {
        // Only the feed id is sent, with no screen or position.
        videoCoverAnalytics.onEvent(MaterialEventTracker.MaterialEvent.MaterialButtonEvent(feedId))
    }

    fun trackProfileClick(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: ClickLocation
    ) {
        // location is reported as the event location. trackProfileTap sends the same fields under
        // UnsubscribeClick.
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.SubscribeClick(
                userId = userId,
                feedId = authorTitle,
                screen = Screen.VIDEO_COVER,
                materialFeedId = feedId,
                location = location
            )
        )
    }

    fun trackProfileTap(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: ClickLocation
    ) {
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                userId = userId,
                feedId = authorTitle,
                screen = Screen.VIDEO_COVER,
                materialFeedId = feedId,
                location = location
            )
        )
    }

    fun trackProfileOpened(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: ClickLocation
    ) {
        // Unlike the two methods above, this sends the author-block event (FD_NAV_AUTHOR).
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = userId,
                feedId = authorTitle,
                materialFeedId = feedId,
                screen = Screen.VIDEO_COVER,
                location = location
            )
        )
    }

    fun trackPolicyAction(blockContentType: UgcPolicyAnalytics.ContentType?, materialTitle: String?) {
        // Reports an UnblockEvent for the material plug, with the action fixed to FACT and the
        // material title sent as screenId.
        ugcPolicyAnalytics.onEvent(
            UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                contentType = blockContentType,
                plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                screenId = materialTitle,
                screen = Screen.VIDEO_COVER,
                eventAction = InteractionEvent.FACT
            )
        )
    }
}
