package app.di9

import org.koin.dsl.bind
import org.koin.android.ext.koin.androidContext
import android.content.Context
import android.content.SharedPreferences
import app.preferences.AgeConfirmationStorage
import app.preferences.PreferenceStore
import app.preferences.PreferencesStorage
import app.preferences.StateHolder
import app.settings2.IdentityPreferences
import app.settings2.SecurePreferencesProvider
import app.settings2.ShareActions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.connectivity.ConnectivityChecker
import network.connectivity.NetworkConnectivityChecker
import app.warning.WarningModule

object AppModule {
    /**
     * Builds a new provider on every call rather than resolving the registered one.
     */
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
     * Built once when AppModule is first accessed; registerModules fills it before getModule can
     * return it.
     */
    private val module = zv.a_2().also { registerModules(it) }

    private fun registerModules(module: zv.a_2) {
        val definition = vv.a_2<SecurePreferencesProvider>(
            dw.a_2.e,
            SecurePreferencesProvider::class,
            null,
            { scope, params ->
                createStore(scope, params)
            },
            vv.b_2.Singleton
        )
        module.a(xv.d_2(definition))

        // Unlike the other entries, registered with Factory, so each resolve calls
        // createSharedPreferences again.
        module.a(
            xv.a_2(
                vv.a_2<SharedPreferences>(
                    dw.a_2.e,
                    SharedPreferences::class,
                    null,
                    { scope, params -> createSharedPreferences(scope, params) },
                    vv.b_2.Factory
                )
            )
        )

        // PreferenceStore::class accompanies PreferencesStorage here; IdentityPreferences below
        // resolves PreferenceStore, so both entries must stay.
        org.koin.core.definition.KoinDefinition(
                module,
                o.d0_2.r(
                    vv.a_2<PreferencesStorage>(
                        dw.a_2.e,
                        PreferencesStorage::class,
                        null,
                        { scope, params -> PreferencesStorage(scope.a(null, null, Context::class)) },
                        vv.b_2.Singleton
                    ),
                    module
                )
            ).bind(PreferenceStore::class)
        org.koin.core.definition.KoinDefinition(
                module,
                o.d0_2.r(
                    vv.a_2<IdentityPreferences>(
                        dw.a_2.e,
                        IdentityPreferences::class,
                        null,
                        { scope, params -> IdentityPreferences(scope.a(null, null, PreferenceStore::class)) },
                        vv.b_2.Singleton
                    ),
                    module
                )
            ).bind(ShareActions::class)
        org.koin.core.definition.KoinDefinition(
                module,
                o.d0_2.r(
                    vv.a_2<AgeConfirmationStorage>(
                        dw.a_2.e,
                        AgeConfirmationStorage::class,
                        null,
                        { scope, params -> AgeConfirmationStorage(scope.a(null, null, Context::class)) },
                        vv.b_2.Singleton
                    ),
                    module
                )
            ).bind(StateHolder::class)

        // The registered lambda returns Dispatchers.IO for CoroutineDispatcher.
        val logger = vv.a_2<CoroutineDispatcher>(
            dw.a_2.e,
            CoroutineDispatcher::class,
            null,
            { scope, params -> createNoopLogger(scope, params) },
            vv.b_2.Singleton
        )
        module.a(xv.d_2(logger))

        // Calls WarningModule.getModule() during this module's construction, so it runs on
        // AppModule's first access.
        module.e.addAll(arrayOf(WarningModule.getModule()))

        // Passed ConnectivityChecker::class alongside; createHelper is the same builder
        // provideHelper uses.
        org.koin.core.definition.KoinDefinition(
                module,
                o.d0_2.r(
                    vv.a_2<NetworkConnectivityChecker>(
                        dw.a_2.e,
                        NetworkConnectivityChecker::class,
                        null,
                        { scope, params -> createHelper(scope, params) },
                        vv.b_2.Singleton
                    ),
                    module
                )
            ).bind(ConnectivityChecker::class)
    }

    private fun createStore(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SecurePreferencesProvider {
        return SecurePreferencesProvider(scope.androidContext())
    }

    private fun createSharedPreferences(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SharedPreferences {
        // Resolves the provider from scope, so its registration above must remain; each call
        // returns getSecurePrefs afresh.
        val secureProvider: SecurePreferencesProvider = scope.a(null, null, SecurePreferencesProvider::class)
        return secureProvider.getSecurePrefs()
    }

    private fun createHelper(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NetworkConnectivityChecker {
        return NetworkConnectivityChecker(scope.androidContext())
    }

    private fun createNoopLogger(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CoroutineDispatcher {
        // scope and params are unused; every call returns the same Dispatchers.IO.
        return Dispatchers.IO
    }

    /**
     * Returns the same instance on every call.
     */
    fun getModule() = module
}
