package app.profile.single

import android.app.Activity

/** Handles the public profile's view events (ProfilePublicEventHandler). */
interface ProfilePublicEventSink {
    fun handle(activity: Activity, profilePublicStore: ProfilePublicStore, event: ProfilePublicEvent)
}
