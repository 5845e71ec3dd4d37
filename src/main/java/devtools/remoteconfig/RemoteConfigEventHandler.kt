package devtools.remoteconfig

import android.content.Context

/**
 * Turns the remote config screen's UI events into store calls (DevToolsRCEventHandler).
 */
interface RemoteConfigEventHandler {
    fun handleEvent(context: Context, event: DevToolsRCEvent, store: DevToolsRCStore)
}
