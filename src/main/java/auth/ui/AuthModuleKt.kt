/*
 * Registers the authorization dependencies with the DI container: one shared AuthApi that also
 * serves as AuthDataStorage, and a new launcher, event handler, interactor, state and store per
 * request. A store request must carry a String (loginFrom), which alone is forwarded to build the
 * AuthorizationState. The store's other collaborators, including an interactor built from the API,
 * token and user managers, are resolved from the same scope. AuthSettingsModule is included so its
 * definitions sit alongside these.
 */
package auth.ui

import org.koin.android.ext.koin.androidContext
import auth.AuthApi as AuthService
import app.auth.AuthEventHandler
import app.auth.AuthorizationInteractor
import app.auth.AuthorizationInteractorImpl
import app.auth.AuthorizationState
import app.authsettings.AuthSettingsModule
import org.koin.dsl.bind
import org.koin.core.parameter.parametersOf
import org.koin.core.error.DefinitionParameterException
import app.config.ConfigRepository
import devtools.DevToolsRepository
import org.koin.core.module.Module
import app.toggle.TokenManager
import app.toggle.UserIdsManager
import org.koin.core.parameter.ParametersHolder
import ru.x5.feature_authorization.mvi.AuthorizationEventHandler
import ru.x5.feature_authorization.mvi.AuthorizationStore
import org.koin.core.scope.Scope
import app.analytics2.OnboardingTracker2
import app.analytics2.AuthAnalytics
import currentuser.CurrentUserRepository

val authModule = Module()
    .apply {
        defineAuthModule()
    }

private fun Module.defineAuthModule() {
    // Every definition here is registered in the root scope.
    // A new state per request; it needs a String parameter (loginFrom), and resolving without one
    // throws.
    factory<AuthorizationState> { params -> createAuthorizationState(this, params) }
    // A single instance that is also exposed as AuthDataStorage, so the launcher and the store get
    // the same object.
    single<AuthApi> { params -> AuthStorageFactory()(this, params) as AuthApi } bind AuthDataStorage::class
    // A new launcher per request, also resolvable as AuthStartingManager.
    factory<AuthLauncherImpl> { params -> AuthLauncherFactory()(this, params) as AuthLauncherImpl } bind AuthStartingManager::class
    // Needs the same String parameter as AuthorizationState; see resolveParams.
    factory<AuthorizationStore> { params -> createAuthorizationStore(this, params) }
    // Bound as AuthEventHandler; a new handler per request.
    factory<AuthorizationEventHandler> { params -> AuthStateFactory()(this, params) as AuthorizationEventHandler } bind AuthEventHandler::class
    factory<AuthorizationInteractor> { params -> createAuthorizationInteractor(this, params) }
    includes(AuthSettingsModule)
}

private fun createAuthorizationState(scope: Scope, params: ParametersHolder): AuthorizationState {
    // A String parameter becomes loginFrom, and the state starts with loading set to true.
    val loginFrom = params.getOrNull<String>(String::class)
        ?: throw DefinitionParameterException("No value found for type '${String::class.java.name}'")
    return AuthorizationState(loading = true, loginFrom = loginFrom)
}

private fun createAuthorizationStore(scope: Scope, params: ParametersHolder): AuthorizationStore {
    // Passes only the loginFrom String on, so other parameters given to the store never reach the
    // state factory.
    val authorizationState = scope.resolve(resolveParams(params), null, AuthorizationState::class) as AuthorizationState
    // Requires the container to have been started with an Android context.
    val context = scope.androidContext()
    val retryCounter = scope.resolve(null, null, UserIdsManager::class) as UserIdsManager
    val uriNavigator = scope.resolve(null, null, AuthAnalytics::class) as AuthAnalytics
    val configRepository = scope.resolve(null, null, ConfigRepository::class) as ConfigRepository
    val loginAnalytics = scope.resolve(null, null, OnboardingTracker2::class) as OnboardingTracker2
    val authDataStorage = scope.resolve(null, null, AuthDataStorage::class) as AuthDataStorage
    val authInteractor = scope.resolve(null, null, AuthorizationInteractor::class) as AuthorizationInteractor
    // Arguments are positional, so their order has to match AuthorizationStore's constructor,
    // which here takes loginAnalytics after authDataStorage.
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

private fun resolveParams(params: ParametersHolder): ParametersHolder {
    // Throws the same DefinitionParameterException as createAuthorizationState when no String is
    // given, before any other dependency is resolved.
    val value = params.getOrNull<String>(String::class)
        ?: throw DefinitionParameterException("No value found for type '${String::class.java.name}'")
    return parametersOf(value)
}

private fun createAuthorizationInteractor(scope: Scope, params: ParametersHolder): AuthorizationInteractor {
    // idUrl is read once here, so the interactor keeps the value it had at creation.
    val devToolsRepository = scope.resolve(null, null, DevToolsRepository::class) as DevToolsRepository
    return AuthorizationInteractorImpl(
        scope.resolve(null, null, AuthService::class) as AuthService,
        scope.resolve(null, null, TokenManager::class) as TokenManager,
        devToolsRepository.idUrl,
        scope.resolve(null, null, UserIdsManager::class) as UserIdsManager,
        scope.resolve(null, null, CurrentUserRepository::class) as CurrentUserRepository,
        scope.resolve(null, null, AuthAnalytics::class) as AuthAnalytics
    )
}
