/*
 * Maps the PlayerControls methods onto onboarding analytics. load and seek record progress steps,
 * setMuted and setVisible record clicks on the auth and push-setting screens, and setPaused and
 * release forward push events to the separate PushSettingTracker. The direct events all use
 * FD_ON_BOARDING and go with the adapter list to sendEvent, while the push events go only through
 * pushAnalytics.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.screens.Screen

class OnboardingTracker(
    private val adapters: List<AnalyticsTracker>,
    private val pushAnalytics: PushSettingTracker,
) : PlayerControls, EventSender {
    /**
     * Formats the step counter used as the content block type, e.g. current 2 and total 5 become
     * "{current: 2, total: 5}".
     */
    private fun formatProgress(
        current: Int,
        total: Int,
    ): String {
        return "{current: $current, total: $total}"
    }

    /**
     * Records a SKIP interaction on the given screen at the given step.
     */
    override fun load(
        analyticsScreenClass: String,
        current: Int,
        total: Int,
    ) {
        sendEvent(
            AnalyticsEvent2.FD_ON_BOARDING,
            AnalyticsBody(
                contentBlockType = formatProgress(current, total),
                eventCategory = FeatureArea.ON_BOARDING,
                interactionEvent = InteractionEvent.SKIP,
                eventDetails = EventDetails(
                    screenClass = analyticsScreenClass,
                ),
            ),
            adapters,
        )
    }

    /**
     * The flag is sent as the title string "true" or "false" on the auth onboarding screen.
     */
    override fun setMuted(muted: Boolean) {
        sendEvent(
            AnalyticsEvent2.FD_ON_BOARDING,
            AnalyticsBody(
                title = muted.toString(),
                eventCategory = FeatureArea.AUTH,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenClass = Screen.ON_BOARDING_AUTH.viewName,
                ),
            ),
            adapters,
        )
    }

    /**
     * Forwards the flag as the grant result of a push permission event on the notification
     * onboarding screen.
     */
    override fun setPaused(paused: Boolean) {
        pushAnalytics.onEvent(
            PushSettingTracker.PushSettingEvent.PushPermissionGranted(
                paused,
                Screen.ON_BOARDING_NOTIFICATION,
            ),
        )
    }

    /**
     * Reports that push settings were shown on the notification onboarding screen.
     */
    override fun release() {
        pushAnalytics.onEvent(PushSettingTracker.PushSettingEvent.PushSettingsShow(Screen.ON_BOARDING_NOTIFICATION))
    }

    /**
     * Same payload as load except the interaction is SHOW.
     */
    override fun seek(
        analyticsScreenClass: String,
        current: Int,
        total: Int,
    ) {
        sendEvent(
            AnalyticsEvent2.FD_ON_BOARDING,
            AnalyticsBody(
                contentBlockType = formatProgress(current, total),
                eventCategory = FeatureArea.ON_BOARDING,
                interactionEvent = InteractionEvent.SHOW,
                eventDetails = EventDetails(
                    screenClass = analyticsScreenClass,
                ),
            ),
            adapters,
        )
    }

    /**
     * As in setMuted, the flag becomes the title string, here under the push-setting category on
     * the notification screen.
     */
    override fun setVisible(visible: Boolean) {
        sendEvent(
            AnalyticsEvent2.FD_ON_BOARDING,
            AnalyticsBody(
                title = visible.toString(),
                eventCategory = FeatureArea.SET_PUSH,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenClass = Screen.ON_BOARDING_NOTIFICATION.viewName,
                ),
            ),
            adapters,
        )
    }
}
