package ugc.analytics

import app.screens.AnalyticsLocation
import app.analytics.model.AnalyticsMaterialDetails as ContentKind
import app.analytics.model.AnalyticsBreadcrumb as MaterialAction
import app.analytics2.FeedEvent2
import app.analytics2.MaterialEventTracker
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.analytics2.ProfileAnalytics
import app.analytics2.ScrollTracker
import app.analytics4.InteractionEvent
import app.screens.Screen

/**
 * Every event is attributed to Screen.VIDEO_COVER. Only fixed values are added; arguments are
 * forwarded unchanged.
 */
class UgcAnalyticsTracker(
    private val videoCoverAnalytics: MaterialEventTracker,
    private val screenAnalytics: OpenScreenTracker,
    private val profilePublicAnalytics: ProfileAnalytics,
    private val contentActionsAnalytics: ScrollTracker,
    private val ugcPolicyAnalytics: FeedEvent2
) {
    fun trackScreenView(
        previousScreen: String?,
        watchingDuration: Double?,
        feedPosition: Int?,
        materialPosition: Int?,
        feedId: String?
    ) {
        // Arguments are positional. feedPosition and materialPosition are both Int?, so the
        // compiler would not catch a swap.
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
        location: AnalyticsLocation,
        materialAction: MaterialAction,
        eventAction: InteractionEvent
    ) {
        // ContentKind.MATERIAL and the view name are fixed. materialPosition may be null and is
        // passed through.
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

    fun trackFeedItemViewed(feedId: String, feedPosition: Int) {
        videoCoverAnalytics.track(MaterialEventTracker.MaterialEvent.MaterialClickEvent(feedId, feedPosition))
    }

    fun trackFeedOpened(feedId: String) {
        videoCoverAnalytics.track(MaterialEventTracker.MaterialEvent.MaterialButtonEvent(feedId))
    }

    fun trackProfileClick(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: AnalyticsLocation
    ) {
        // location is reported as profileStatus. trackProfileTap sends the same fields under
        // UnsubscribeClick.
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.SubscribeClick(
                profileStarterId = userId,
                profileStarterText = authorTitle,
                fromViewName = Screen.VIDEO_COVER,
                feedId = feedId,
                profileStatus = location
            )
        )
    }

    fun trackProfileTap(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: AnalyticsLocation
    ) {
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                profileStarterId = userId,
                profileStarterText = authorTitle,
                fromViewName = Screen.VIDEO_COVER,
                feedId = feedId,
                profileStatus = location
            )
        )
    }

    fun trackProfileOpened(
        userId: String,
        authorTitle: String?,
        feedId: String?,
        location: AnalyticsLocation
    ) {
        // Unlike the two methods above, this sets toViewName instead of fromViewName.
        profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                profileStarterId = userId,
                profileStarterText = authorTitle,
                feedId = feedId,
                toViewName = Screen.VIDEO_COVER,
                profileStatus = location
            )
        )
    }

    fun trackPolicyAction(blockContentType: FeedEvent2.ContentType?, materialTitle: String?) {
        // A null blockContentType is sent as is. The interaction type and feed section are fixed
        // for this screen.
        ugcPolicyAnalytics.track(
            FeedEvent2.ReportEvent.UnblockEvent(
                blockType = blockContentType,
                interactionType = FeedEvent2.InteractionType.MATERIAL_PLUG,
                materialText = materialTitle,
                fromViewName = Screen.VIDEO_COVER,
                feedSection = InteractionEvent.FACT
            )
        )
    }
}
