/*
 * Events expose an AnalyticsBody payload and report isTrackable, which is true unless an
 * implementer overrides it.
 */
package app.analytics2

import app.analytics4.AnalyticsBody

interface TrackableEvent {

    fun isTrackable(): Boolean = true

    val payload: AnalyticsBody
}
