package app.settings.di

import app.authsettings.AuthSettingsStorage
import app.settings.state.SettingsState
import app.theme.ThemeRepository
import ru.x5.feature_settings.mvi.SettingsStore

/**
 * The module is built by running defineSettingsModule on a fresh instance.
 */
val settingsModule: zv.a_2 = zv.a_2().apply { defineSettingsModule() }

private fun buildStore(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): FridgeEvent {
    return NewsItem()
}

private fun buildSettingsState(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsState {
    return SettingsState()
}

private fun buildSettingsViewModel(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsStore {
    // The arguments are positional, so their order must match SettingsStore's constructor.
    return SettingsStore(
        compositionKey.a(null, null, SettingsState::class),
        compositionKey.a(null, null, FridgeEvent::class),
        compositionKey.a(null, null, ThemeRepository::class),
        compositionKey.a(null, null, AuthSettingsStorage::class)
    )
}

// Registers the state and view model as factories and the store as a singleton in the root scope.
private fun zv.a_2.defineSettingsModule() {
    val rootScope = dw.a_2.e
    // Factory: each resolution builds a new SettingsState.
    a(xv.a_2(vv.a_2(rootScope, SettingsState::class, null, { params -> buildSettingsState(this, params) }, vv.b_2.Factory)))
    // Registered as a singleton, so every SettingsStore shares the one NewsItem built here.
    a(xv.d_2(vv.a_2(rootScope, FridgeEvent::class, null, { params -> buildStore(this, params) }, vv.b_2.Singleton)))
    a(xv.a_2(vv.a_2(rootScope, SettingsStore::class, null, { params -> buildSettingsViewModel(this, params) }, vv.b_2.Factory)))
}
