package app.settings.di

import app.authsettings.AuthSettingsStorage
import app.settings.state.SettingsState
import app.theme.ThemeRepository
import ru.x5.feature_settings.mvi.SettingsStore
import org.koin.core.module.Module
import settingsnavigation.SettingsNavigator
import settingsnavigation.SettingsRouter
import org.koin.dsl.module

/**
 * The module is built by running defineSettingsModule on a fresh instance.
 */
val settingsModule: Module = module { defineSettingsModule() }

private fun buildStore(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsRouter {
    return SettingsNavigator()
}

private fun buildSettingsState(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsState {
    return SettingsState()
}

private fun buildSettingsViewModel(compositionKey: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsStore {
    // The arguments are positional, so their order must match SettingsStore's constructor.
    return SettingsStore(
        compositionKey.get(SettingsState::class, null, null),
        compositionKey.get(SettingsRouter::class, null, null),
        compositionKey.get(ThemeRepository::class, null, null),
        compositionKey.get(AuthSettingsStorage::class, null, null)
    )
}

// Registers the state and view model as factories and the store as a singleton in the root scope.
private fun Module.defineSettingsModule() {
    // Factory: each resolution builds a new SettingsState.
    factory<SettingsState> { params -> buildSettingsState(this, params) }
    // Registered as a singleton, so every SettingsStore shares the one SettingsNavigator built here.
    single<SettingsRouter> { params -> buildStore(this, params) }
    factory<SettingsStore> { params -> buildSettingsViewModel(this, params) }
}
