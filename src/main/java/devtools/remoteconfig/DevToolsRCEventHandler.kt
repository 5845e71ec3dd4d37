/*
 * Routes each remote config UI event to one call on the store passed in. The one exception is
 * RestartApp, which goes to the injected restarter with the caller's context. The handler keeps no
 * state, so the editing state lives in that store.
 */
package devtools.remoteconfig

import android.content.Context
import app.core3.AppRestarter

/**
 * Event handler for remote config developer tools.
 * 
 * Translates UI events from [DevToolsRCEvent] into [DevToolsRCStore] operations
 * and app restarts via [AppRestarter].
 */
class DevToolsRCEventHandler(
    private val appRestarter: AppRestarter
) : RemoteConfigEventHandler {

    override fun handleEvent(
        context: Context,
        event: DevToolsRCEvent,
        store: DevToolsRCStore
    ) {
        when (event) {
            is DevToolsRCEvent.OpenEditDialog -> {
                // The store receives the key, value and type here, because the later
                // SaveEditedValue and EditValueChanged events do not carry the config key.
                store.startEditing(event.configKey, event.currentValue, event.configType)
            }
            
            is DevToolsRCEvent.CloseEditDialog -> {
                store.clearEditing()
            }
            
            is DevToolsRCEvent.EditValueChanged -> {
                store.updateEditedValue(event.value)
            }
            
            is DevToolsRCEvent.SaveEditedValue -> {
                store.saveEditedValue()
            }
            
            is DevToolsRCEvent.DeleteOverride -> {
                // DeleteOverride is routed to the store's restoreConfig.
                store.restoreConfig(event.configKey, event.configType)
            }
            
            is DevToolsRCEvent.ToggleEnabled -> {
                store.toggleOverrideEnabled(event.configKey, event.isEnabled, event.configType)
            }

            is DevToolsRCEvent.RestartApp -> {
                // The context parameter is read only in this branch.
                appRestarter.restart(context)
            }
        }
    }
}
