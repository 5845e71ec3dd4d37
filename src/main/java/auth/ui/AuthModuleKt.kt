package auth.ui

import org.koin.android.ext.koin.androidContext
import api.AuthService
import authorization.AuthorizationEventSource
import authorization.AuthorizationInteractor
import app.auth.AuthorizationInteractorImpl
import app.auth.AuthorizationState
import app.authsettings.AuthSettingsModule
import bindings.DefinitionExtensions
import builders.Parameters
import app.ui.ComposeErrors
import app.config.ConfigRepository
import definitions.BeanDefinition
import definitions.Binding
import definitions.Kind
import devtools.DevToolsRepository
import app.dispatch2.BadContentTypeException
import formatting.StringFormatter
import instances.Factory
import push.registry.RequestIndex
import notifications.NotificationStream
import app.toggle.RetryCounter
import parameters.ParametersHolder
import registry.CoreQualifiers
import ru.x5.feature_authorization.mvi.AuthorizationEventHandler
import ru.x5.feature_authorization.mvi.AuthorizationStore
import scopes.Objects
import app.analytics2.OnboardingTracker2
import app.analytics2.UriNavigator
import users.CurrentUserRepository

/**
 * Built once when loaded; holds every auth definition plus the auth settings module.
 */
val authModule = RequestIndex()
    .apply {
        defineAuthModule()
    }

private fun RequestIndex.defineAuthModule() {
    // Every definition here is registered under the root scope qualifier.
    val rootQualifier = CoreQualifiers.rootScopeQualifier
    // A new state per request; it needs a String parameter (loginFrom), and resolving without one
    // throws.
    register(
        Factory(
            BeanDefinition(
                rootQualifier,
                AuthorizationState::class,
                null,
                { scope: Objects, params: ParametersHolder -> createAuthorizationState(scope, params) },
                Kind.Factory
            )
        )
    )
    // A single AuthApi definition, also bound as AuthDataStorage, so both types resolve to it.
    val authStorage = StringFormatter.registerSingle(
        BeanDefinition(rootQualifier, AuthApi::class, null, AuthStorageFactory(), Kind.Singleton),
        this
    )
    DefinitionExtensions.bind(Binding(this, authStorage), AuthDataStorage::class)
    // Bound as AuthStartingManager so callers get the launcher through that interface; a new
    // instance per request.
    val authLauncher = ComposeErrors.registerFactory(
        BeanDefinition(rootQualifier, AuthLauncherImpl::class, null, AuthLauncherFactory(), Kind.Factory),
        this
    )
    DefinitionExtensions.bind(Binding(this, authLauncher), AuthStartingManager::class)
    // The store needs the same String parameter as the state, forwarded through resolveParams.
    register(
        Factory(
            BeanDefinition(
                rootQualifier,
                AuthorizationStore::class,
                null,
                { scope: Objects, params: ParametersHolder -> createAuthorizationStore(scope, params) },
                Kind.Factory
            )
        )
    )
    // Bound as AuthorizationEventSource; a new handler per request.
    val eventHandler = ComposeErrors.registerFactory(
        BeanDefinition(rootQualifier, AuthorizationEventHandler::class, null, AuthStateFactory(), Kind.Factory),
        this
    )
    DefinitionExtensions.bind(Binding(this, eventHandler), AuthorizationEventSource::class)
    register(
        Factory(
            BeanDefinition(
                rootQualifier,
                AuthorizationInteractor::class,
                null,
                { scope: Objects, params: ParametersHolder -> createAuthorizationInteractor(scope, params) },
                Kind.Factory
            )
        )
    )
    includedModules.addAll(arrayOf(AuthSettingsModule.getModule()))
}

/**
 * loginFrom is the String found in params; if none is there, BadContentTypeException is thrown.
 */
private fun createAuthorizationState(scope: Objects, params: ParametersHolder): AuthorizationState {
    val loginFrom = params.getOrNull(String::class)
        ?: throw BadContentTypeException(
            ComposeErrors.buildTypeMessage(String::class.java, StringBuilder("No value found for type '"), '\''),
            12
        )
    return AuthorizationState(loading = true, loginFrom = loginFrom as String)
}

private fun createAuthorizationStore(scope: Objects, params: ParametersHolder): AuthorizationStore {
    // Hands the caller's String on so the state gets the same loginFrom.
    val authorizationState = scope.resolve(resolveParams(params), null, AuthorizationState::class) as AuthorizationState
    val context = scope.androidContext()
    val retryCounter = scope.resolve(null, null, RetryCounter::class) as RetryCounter
    val uriNavigator = scope.resolve(null, null, UriNavigator::class) as UriNavigator
    val configRepository = scope.resolve(null, null, ConfigRepository::class) as ConfigRepository
    val loginAnalytics = scope.resolve(null, null, OnboardingTracker2::class) as OnboardingTracker2
    val authDataStorage = scope.resolve(null, null, AuthDataStorage::class) as AuthDataStorage
    val authInteractor = scope.resolve(null, null, AuthorizationInteractor::class) as AuthorizationInteractor
    return AuthorizationStore(
        authorizationState,
        context,
        retryCounter,
        uriNavigator,
        configRepository,
        authDataStorage,
        loginAnalytics,
        authInteractor
    )
}

/**
 * Repackages only the String value and drops any other parameters.
 */
private fun resolveParams(params: ParametersHolder): ParametersHolder {
    val value = params.getOrNull(String::class)
        ?: throw BadContentTypeException(
            ComposeErrors.buildTypeMessage(String::class.java, StringBuilder("No value found for type '"), '\''),
            12
        )
    return Parameters.parametersOf(value)
}

/**
 * idUrl is read once here; the interactor keeps that value for its lifetime.
 */
private fun createAuthorizationInteractor(scope: Objects, params: ParametersHolder): AuthorizationInteractor {
    val devToolsRepository = scope.resolve(null, null, DevToolsRepository::class) as DevToolsRepository
    return AuthorizationInteractorImpl(
        scope.resolve(null, null, AuthService::class) as AuthService,
        scope.resolve(null, null, NotificationStream::class) as NotificationStream,
        devToolsRepository.idUrl,
        scope.resolve(null, null, RetryCounter::class) as RetryCounter,
        scope.resolve(null, null, CurrentUserRepository::class) as CurrentUserRepository,
        scope.resolve(null, null, UriNavigator::class) as UriNavigator
    )
}
