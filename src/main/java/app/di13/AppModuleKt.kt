/*
 * Declares the Koin module for the activity layer, which covers navigation, the activity store and
 * its interactor, deep-link handling and a set of analytics trackers. Navigator,
 * ActivityInteractor and ActivityStore read runtime parameters, so a caller builds them in order:
 * a Navigator from a NavController, then an ActivityInteractor from that Navigator, then an
 * ActivityStore from both. The analytics builders share one adapter list resolved under the
 * FoodRuAnalyticAdapters qualifier, and each is also bound to an interface that other definitions
 * request. Definitions resolve their dependencies only when an instance is requested, so the order
 * in which they are registered does not matter.
 */
package app.di13

import org.koin.dsl.bind
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import androidx.navigation.NavController
import org.koin.android.ext.koin.androidContext
import app.analytics2.ErrorReporter
import app.analytics2.OpenAppAnalytics
import app.analytics2.OnboardingTracker2
import app.analytics2.SecurityEvent
import app.analytics2.SecurityEventLogger
import app.analytics2.UpdateAnalyticsEvent
import app.analytics2.UpdateEventTracker
import app.analytics2.AuthAnalytics
import app.analytics5.UnfocusAnalytics
import app.analytics5.AppUnfocusAnalytics
import app.analytics5.SpecialAbilitiesAnalytics
import app.analytics5.SpecialAbilitiesAnalytics2
import app.analytics5.TabBarAnalytics
import app.analytics5.TabBarContract
import app.article.AppVersionName
import app.config.ConfigRepository
import devtools.DevToolsRepository
import app.info.AppVersion
import app.navigation2.LinkProcessor
import history.HistoryBuffer
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.AppPreferences
import app.theme.ThemeRepository
import app.toggle.UserIdsManager
import app.toggle.TokenManager
import app.toggle.ToggleState
import app.ucp.UcpManageTokenUseCase
import currentuser.CurrentUserRepository
import vpnapi.VpnRepository
import app.warning.WarningAlertStorage
import auth.AuthApi
import auth.ui.AuthDataStorage
import deeplink.navigation.DeeplinkNavigator
import deeplink.navigation.DeeplinkResolver
import ru.x5.food.analytics.AnalyticsEvent2
import ru.x5.food.analytics.EventLogger
import ru.x5.food.mvi.ActivityStore

/**
 * Built once when this file is first loaded, and filled in by registerDependencies inside also, so
 * no reader ever sees an empty module.
 */
public val appModule: Module = Module().also { registerDependencies(it) }

/**
 * Each analytics builder below ignores its parameters and takes the adapter list by its qualifier,
 * so all of them write to the same adapters. Some of them also receive the ErrorReporter.
 */
private fun buildAnalyticsSink(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): TabBarAnalytics = TabBarAnalytics(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")), `$this$factory`.get(ErrorReporter::class))

private fun buildAnalyticsLogger(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): SpecialAbilitiesAnalytics2 = SpecialAbilitiesAnalytics2(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")))

private fun buildAnalyticsHolder(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): UpdateEventTracker = UpdateEventTracker(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")), `$this$factory`.get(ErrorReporter::class))

private fun buildAnalyticsTracker(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): EventLogger = EventLogger(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")))

private fun buildAnalyticsBuffer(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): AppUnfocusAnalytics = AppUnfocusAnalytics(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")))

/**
 * The parameters must carry both a Navigator and an ActivityInteractor. If either is absent, this
 * throws DefinitionParameterException naming the missing type.
 */
private fun buildMviViewModel(`$this$viewModel`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ActivityStore {
    // Analytics logging starts enabled only when the dev-tools value is present and its flag is
    // true. A null value gives false, and every other field keeps its default.
    val initialState: ActivityState = ActivityState(showLogsAnalytics = `$this$viewModel`.get<DevToolsRepository>(DevToolsRepository::class).value?.logAnalyticsEnabled == true)
    // Arguments are evaluated left to right, so the version and UpdateAnalyticsEvent are already
    // resolved when a missing Navigator parameter throws. UpdateAnalyticsEvent resolves to a new
    // UpdateEventTracker through the bind further down.
    val actDependencies: AppDependencies = AppDependencies(AppVersion(`$this$viewModel`.get<AppVersionName>(AppVersionName::class).value), `$this$viewModel`.get(UpdateAnalyticsEvent::class), params.getOrNull(Navigator::class) ?: throw DefinitionParameterException("No value found for type '${Navigator::class.java.name}'"), `$this$viewModel`.get(ConfigRepository::class), `$this$viewModel`.get(AppPreferences::class), `$this$viewModel`.get(OpenAppAnalytics::class), `$this$viewModel`.get(ToggleState::class), `$this$viewModel`.get(SessionIdRepository::class), `$this$viewModel`.get(UserIdsManager::class), `$this$viewModel`.androidContext(), `$this$viewModel`.get(ThemeRepository::class), `$this$viewModel`.get(AuthApi::class), `$this$viewModel`.get(TokenManager::class), `$this$viewModel`.get(DevToolsRepository::class), `$this$viewModel`.get(WarningAlertStorage::class), `$this$viewModel`.get(AuthDataStorage::class), `$this$viewModel`.get(AuthAnalytics::class), `$this$viewModel`.get(SpecialAbilitiesAnalytics::class), `$this$viewModel`.get(VpnRepository::class), `$this$viewModel`.get(OnboardingTracker2::class), `$this$viewModel`.get(CurrentUserRepository::class), `$this$viewModel`.get(UcpManageTokenUseCase::class))
    // The ActivityInteractor comes from the parameters, not from the scope, and is checked only
    // after every dependency above has been resolved.
    return ActivityStore(initialState, actDependencies, params.getOrNull(ActivityInteractor::class) ?: throw DefinitionParameterException("No value found for type '${ActivityInteractor::class.java.name}'"))
}

/**
 * Builds the interactor from the version, preferences and update analytics of the scope, plus the
 * Navigator passed in. A missing Navigator throws DefinitionParameterException.
 */
private fun buildFeatureController(`$this$factory`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ActivityInteractor = ActivityInteractorImpl(AppVersion(`$this$factory`.get<AppVersionName>(AppVersionName::class).value), `$this$factory`.get(AppPreferences::class), `$this$factory`.get(UpdateAnalyticsEvent::class), params.getOrNull(Navigator::class) ?: throw DefinitionParameterException("No value found for type '${Navigator::class.java.name}'"))

/**
 * Wraps the NavController passed as a parameter. Without one it throws instead of falling back to
 * the scope.
 */
private fun buildNavigator(`$this$factory`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): Navigator {
    return NavigatorImpl(params.getOrNull(NavController::class) ?: throw DefinitionParameterException("No value found for type '${NavController::class.java.name}'"))
}

/**
 * Builds the security logger with the shared adapter list and the ErrorReporter. The bind below
 * also makes it reachable as SecurityEvent.
 */
private fun buildSyncStore(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): SecurityEventLogger = SecurityEventLogger(`$this$factory`.get(List::class, named("FoodRuAnalyticAdapters")), `$this$factory`.get(ErrorReporter::class))

// Registers every definition of this module as a root-scope factory, binding the secondary types where needed.
private fun registerDependencies(`$this$module`: Module) {
    // Every definition registered below is a factory of the root scope.
    // The navigation history that NavDispatcher's providers resolve.
    `$this$module`.single { HistoryBuffer() }
    // Each of these three definitions reads from its parameters, so callers must pass them through
    // parametersOf when they request the type.
    `$this$module`.factory<Navigator>(definition = ::buildNavigator)
    `$this$module`.factory<ActivityStore>(definition = ::buildMviViewModel)
    `$this$module`.factory<ActivityInteractor>(definition = ::buildFeatureController)
    // From here on, each definition is added and then bound to a second type. Here
    // that type is UpdateAnalyticsEvent, which buildMviViewModel and buildFeatureController both
    // request.
    val updateTrackerFactory = `$this$module`.factory<UpdateEventTracker>(definition = ::buildAnalyticsHolder)
    // After bind, a request for UpdateAnalyticsEvent returns an UpdateEventTracker, and because
    // this is a factory, each request gets a new instance.
    updateTrackerFactory bind UpdateAnalyticsEvent::class
    val specialAbilitiesFactory = `$this$module`.factory<SpecialAbilitiesAnalytics2>(definition = ::buildAnalyticsLogger)
    // Requests for SpecialAbilitiesAnalytics, such as the one in buildMviViewModel, receive a
    // SpecialAbilitiesAnalytics2.
    specialAbilitiesFactory bind SpecialAbilitiesAnalytics::class
    val appUnfocusFactory = `$this$module`.factory<AppUnfocusAnalytics>(definition = ::buildAnalyticsBuffer)
    appUnfocusFactory bind UnfocusAnalytics::class
    val eventLoggerFactory = `$this$module`.factory<EventLogger>(definition = ::buildAnalyticsTracker)
    eventLoggerFactory bind AnalyticsEvent2::class
    val tabBarFactory = `$this$module`.factory<TabBarAnalytics>(definition = ::buildAnalyticsSink)
    tabBarFactory bind TabBarContract::class
    // The definition is an instance of CompositeDependencyFactory, which works because that class
    // implements the definition's function type. It asks for the DeeplinkResolver registered on
    // the next line.
    val deeplinkNavigatorFactory = `$this$module`.factory<DeeplinkNavigator>(definition = CompositeDependencyFactory())
    deeplinkNavigatorFactory bind LinkProcessor::class
    // Registered under DeeplinkResolver only, with no secondary binding.
    `$this$module`.factory<DeeplinkResolver>(definition = AnalyticsAdapterFactory())
    val securityLoggerFactory = `$this$module`.factory<SecurityEventLogger>(definition = ::buildSyncStore)
    securityLoggerFactory bind SecurityEvent::class
}
