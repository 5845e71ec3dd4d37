package auth.settings

import ru.x5.feature_authorization.settings.mvi.AuthSettingsEvent
import ru.x5.feature_authorization.settings.mvi.AuthSettingsStore

/**
 * Turns a UI event of the auth settings screen into an action on its store.
 */
internal interface AuthSettingsEventHandler {
    fun handle(store: AuthSettingsStore, event: AuthSettingsEvent)
}
