/*
 * Builds one Koin module that wires the app's preference stores, network connectivity checker and
 * an IO dispatcher. The module is created once, when the object is first accessed, and getModule
 * hands back that same instance. The public provide functions call the same private creators as
 * the registrations, so direct callers get the same construction. SharedPreferences are not built
 * on their own: they come from the secure preferences provider singleton. The module also pulls in
 * DiModule, so loading this module registers that module's definitions as well.
 */
package app.di9

import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext
import android.content.Context
import android.content.SharedPreferences
import app.preferences.AgeConfirmationStorage
import app.preferences.PreferenceStore
import app.preferences.PreferencesStorage
import app.preferences.StateHolder
import app.settings2.IdentityPreferences
import app.settings2.SecurePreferencesProvider
import app.settings2.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.connectivity.ConnectivityChecker
import network.connectivity.NetworkConnectivityChecker
import app.di10.DiModule

object AppModule {
    fun provideStore(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SecurePreferencesProvider {
        return createStore(scope, params)
    }

    fun provideSharedPreferences(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SharedPreferences {
        return createSharedPreferences(scope, params)
    }

    fun provideHelper(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NetworkConnectivityChecker {
        return createHelper(scope, params)
    }

    fun provideLogger(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CoroutineDispatcher {
        return createNoopLogger(scope, params)
    }

    /**
     * The module is built during object initialisation, so registerModules runs once per process
     * and repeated getModule calls cannot register duplicate definitions.
     */
    private val module = Module().also { registerModules(it) }

    private fun registerModules(module: Module) {
        // A single provider per Koin container; the SharedPreferences factory below resolves it,
        // so it must stay registered for that factory to work.
        module.single<SecurePreferencesProvider> { params ->
                createStore(this, params)
            }

        // A factory runs on every injection, but each run reads securePrefs from the same provider
        // singleton.
        module.factory<SharedPreferences> { params -> createSharedPreferences(this, params) }

        // The bind lets consumers ask for PreferenceStore and get this same singleton;
        // IdentityPreferences on the next line depends on that binding.
        module.single<PreferencesStorage> { params -> PreferencesStorage(get<Context>()) } bind PreferenceStore::class
        module.single<IdentityPreferences> { params -> IdentityPreferences(get<PreferenceStore>()) } bind AppPreferences::class
        module.single<AgeConfirmationStorage> { params -> AgeConfirmationStorage(get<Context>()) } bind StateHolder::class

        module.single<CoroutineDispatcher> { params -> createNoopLogger(this, params) }

        // Includes the VPN warning module (app.di10) when this module is built, so it takes part on
        // AppModule's first access.
        module.includes(DiModule)

        // A request for ConnectivityChecker resolves to this same NetworkConnectivityChecker
        // singleton.
        module.single<NetworkConnectivityChecker> { params -> createHelper(this, params) } bind ConnectivityChecker::class
    }

    private fun createStore(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SecurePreferencesProvider {
        return SecurePreferencesProvider(scope.androidContext())
    }

    private fun createSharedPreferences(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SharedPreferences {
        // Resolves the provider from the scope rather than creating one, so every caller shares
        // the single instance from the registration above.
        val secureProvider: SecurePreferencesProvider = scope.get(SecurePreferencesProvider::class, null, null)
        return secureProvider.securePrefs
    }

    private fun createHelper(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NetworkConnectivityChecker {
        return NetworkConnectivityChecker(scope.androidContext())
    }

    private fun createNoopLogger(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun getModule() = module
}
