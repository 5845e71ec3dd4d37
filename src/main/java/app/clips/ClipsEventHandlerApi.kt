package app.clips

import android.app.Activity
import app.analytics2.EventTrackerWithErrors
import devtools.DevToolsRepository

/**
 * Runs the clips screen's events (DefaultClipsEventHandler); the screen passes its store, its
 * activity, the dev tools repository (base url of material pages) and the clips analytics.
 */
interface ClipsEventHandler {
    fun handleEvent(
        event: ClipsEvent,
        store: ClipsStore,
        activity: Activity,
        devToolsRepository: DevToolsRepository,
        analytics: EventTrackerWithErrors,
    )
}
