package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2

interface LinkAnalytics : EventHandler<LinkAnalytics.LinkEvent> {
    sealed class LinkEvent(val eventType: AnalyticsEvent2) : TrackableEvent {

        /**
         * Relies on the default isTrackable from TrackableEvent. random is never sent, but as a data
         * class field it still makes otherwise equal events unequal.
         */
        data class UsualLinkOpening(val urlWithUtm: String, val random: Int) : LinkEvent(AnalyticsEvent2.FD_EXTERNAL_LINK_CLICK) {

            override val payload get() = AnalyticsBody(url = urlWithUtm)
        }

        data class OnUnsupportedContentClick(
            val url: String?,
        ) : LinkEvent(AnalyticsEvent2.FD_EXTERNAL_LINK_CLICK) {

            override fun isTrackable(): Boolean = !url.isNullOrBlank()

            /**
             * A null url would become the text "null" here, but isTrackable rejects it.
             */
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    url = url.toString(),
                )
            }
        }
    }
}
