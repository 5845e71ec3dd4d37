/*
 * Defines the security event, which carries rooted-device parameters along with the fsid and x5id
 * identifiers. Its payload puts them in an FdSecurity section and names the home screen as the
 * screen class.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.EventDetails
import app.analytics4.FdSecurity
import app.analytics4.RootedDeviceParams
import app.screens.Screen

interface SecurityEvent : EventHandler<SecurityEvent.SecurityEventBase> {
    sealed interface SecurityEventBase : TrackableEvent {
        /**
         * Has no isTrackable override, so whether it is sent depends on TrackableEvent's rule.
         */
        class SecurityEventData(
            private val params: RootedDeviceParams,
            private val fsid: String,
            private val x5id: Int?
        ) : SecurityEventBase {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventDetails = EventDetails(screenClass = Screen.HOME.viewName),
                    security = FdSecurity(
                        fsid = fsid,
                        x5id = x5id.toString(),
                        rootedDeviceParams = params
                    )
                )
        }
    }
}
