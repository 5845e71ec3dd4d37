/*
 * Wires the auth-settings feature into Koin: one shared AuthTypeStore that also resolves as
 * AuthSettingsStorage, a view-model-scoped AuthSettingsStore, and fresh state and event-mapper
 * instances per injection, the mapper resolving as AuthSettingsEventHandler.
 */
package app.authsettings

import auth.settings.AuthSettingsEventHandler
import auth.settings.AuthSettingsState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_authorization.settings.mvi.AuthSettingsEventMapper
import ru.x5.feature_authorization.settings.mvi.AuthSettingsStore

val AuthSettingsModule = module {
    single { AuthTypeStore(get()) } bind AuthSettingsStorage::class

    viewModel { AuthSettingsStore(get(), get()) }

    factory { AuthSettingsState() }

    factory { AuthSettingsEventMapper() } bind AuthSettingsEventHandler::class
}
