package app.di13

import org.koin.dsl.bind
import org.koin.android.ext.koin.androidContext
import app.analytics2.ErrorReporter
import app.analytics2.FeedListener
import app.analytics2.OnboardingTracker2
import app.analytics2.SecurityEvent
import app.analytics2.SecurityEventLogger
import app.analytics2.UpdateAnalyticsEvent
import app.analytics2.UpdateEventTracker
import app.analytics2.UriNavigator
import app.analytics5.AnalyticsPort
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
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.ShareActions
import app.theme.ThemeRepository
import app.toggle.RetryCounter
import app.toggle.TimedEvent
import app.toggle.ToggleState
import app.ucp.UcpManageTokenUseCase
import app.user.CurrentUserRepository
import vpnapi.VpnRepository as EvlaVik
import app.warning.WarningAlertStorage
import auth.AuthApi
import auth.ui.AuthDataStorage
import deeplink.navigation.DeeplinkNavigator
import deeplink.navigation.DeeplinkResolver
import ru.x5.food.analytics.AnalyticsEvent2
import ru.x5.food.analytics.EventLogger
import ru.x5.food.mvi.ActivityStore

/**
 * registerDependencies runs inside also, so appModule is never observed before every definition
 * below has been added.
 */
public val appModule: zv.a_2 = zv.a_2().also { registerDependencies(it) }

/**
 * This builder, the other analytics builders and buildSyncStore all request a List under the
 * "FoodRuAnalyticAdapters" qualifier. Those that also take an ErrorReporter request it with no
 * qualifier.
 */
private fun buildAnalyticsSink(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): TabBarAnalytics = TabBarAnalytics(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class), `$this$factory`.a(null, null, ErrorReporter::class))

private fun buildAnalyticsLogger(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): SpecialAbilitiesAnalytics2 = SpecialAbilitiesAnalytics2(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class))

private fun buildAnalyticsHolder(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): UpdateEventTracker = UpdateEventTracker(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class), `$this$factory`.a(null, null, ErrorReporter::class))

private fun buildAnalyticsTracker(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): EventLogger = EventLogger(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class))

private fun buildAnalyticsBuffer(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): AppUnfocusAnalytics = AppUnfocusAnalytics(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class))

/**
 * The parameters must carry both a Navigator and an ActivityInteractor. If either is absent, this
 * throws a7.y_2 naming the missing type.
 */
private fun buildMviViewModel(`$this$viewModel`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ActivityStore {
    // Only showLogsAnalytics is seeded from DevToolsRepository. Every other ActivityState field
    // keeps its default.
    val initialState: ActivityState = ActivityState(showLogsAnalytics = `$this$viewModel`.a<DevToolsRepository>(null, null, DevToolsRepository::class).isLogsAnalyticsEnabled())
    // The Navigator taken from the parameters is the same one handed to AppDependencies.
    // DevToolsRepository is requested again here, besides its use for the initial state.
    val actDependencies: AppDependencies = AppDependencies(AppVersion(`$this$viewModel`.a<AppVersionName>(null, null, AppVersionName::class).value), `$this$viewModel`.a(null, null, UpdateAnalyticsEvent::class), params.b(Navigator::class) ?: throw a7.y_2("No value found for type '${Navigator::class.java.name}'", 12), `$this$viewModel`.a(null, null, ConfigRepository::class), `$this$viewModel`.a(null, null, ShareActions::class), `$this$viewModel`.a(null, null, FeedListener::class), `$this$viewModel`.a(null, null, ToggleState::class), `$this$viewModel`.a(null, null, SessionIdRepository::class), `$this$viewModel`.a(null, null, RetryCounter::class), `$this$viewModel`.androidContext(), `$this$viewModel`.a(null, null, ThemeRepository::class), `$this$viewModel`.a(null, null, AuthApi::class), `$this$viewModel`.a(null, null, TimedEvent::class), `$this$viewModel`.a(null, null, DevToolsRepository::class), `$this$viewModel`.a(null, null, WarningAlertStorage::class), `$this$viewModel`.a(null, null, AuthDataStorage::class), `$this$viewModel`.a(null, null, UriNavigator::class), `$this$viewModel`.a(null, null, SpecialAbilitiesAnalytics::class), `$this$viewModel`.a(null, null, EvlaVik::class), `$this$viewModel`.a(null, null, OnboardingTracker2::class), `$this$viewModel`.a(null, null, CurrentUserRepository::class), `$this$viewModel`.a(null, null, UcpManageTokenUseCase::class))
    return ActivityStore(initialState, actDependencies, params.b(ActivityInteractor::class) ?: throw a7.y_2("No value found for type '${ActivityInteractor::class.java.name}'", 12))
}

/**
 * This also throws when the parameters hold no Navigator, so the caller must supply one whenever
 * it asks for an ActivityInteractor.
 */
private fun buildFeatureController(`$this$factory`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ActivityInteractor = ActivityInteractorImpl(AppVersion(`$this$factory`.a<AppVersionName>(null, null, AppVersionName::class).value), `$this$factory`.a(null, null, ShareActions::class), `$this$factory`.a(null, null, UpdateAnalyticsEvent::class), params.b(Navigator::class) ?: throw a7.y_2("No value found for type '${Navigator::class.java.name}'", 12))

private fun buildNavigator(`$this$factory`: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): Navigator {
    // The controller comes only from the parameters, with no fallback. Without it, this throws.
    return NavigatorImpl(params.b(e9.o_2::class) ?: throw a7.y_2("No value found for type '${e9.o_2::class.java.name}'", 12))
}

private fun buildSyncStore(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): SecurityEventLogger = SecurityEventLogger(`$this$factory`.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class), `$this$factory`.a(null, null, ErrorReporter::class))

// Registers every definition of this module as a root-scope factory, binding the secondary types where needed.
private fun registerDependencies(`$this$module`: zv.a_2) {
    // Every definition registered below shares this kind and the root scope.
    val kind: vv.b_2 = vv.b_2.Factory
    val rootScope: cw.b_2 = dw.a_2.e
    `$this$module`.a(xv.a_2(vv.a_2(rootScope, Navigator::class, null, ::buildNavigator, kind)))
    `$this$module`.a(xv.a_2(vv.a_2(rootScope, ActivityStore::class, null, ::buildMviViewModel, kind)))
    `$this$module`.a(xv.a_2(vv.a_2(rootScope, ActivityInteractor::class, null, ::buildFeatureController, kind)))
    // From here on, each definition is added and then passed to sa.t_2.j with a second type. Here
    // that type is UpdateAnalyticsEvent, which buildMviViewModel and buildFeatureController both
    // request.
    val updateTrackerFactory = xv.a_2(vv.a_2(rootScope, UpdateEventTracker::class, null, ::buildAnalyticsHolder, kind))
    `$this$module`.a(updateTrackerFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, updateTrackerFactory).bind(UpdateAnalyticsEvent::class)
    val specialAbilitiesFactory = xv.a_2(vv.a_2(rootScope, SpecialAbilitiesAnalytics2::class, null, ::buildAnalyticsLogger, kind))
    `$this$module`.a(specialAbilitiesFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, specialAbilitiesFactory).bind(SpecialAbilitiesAnalytics::class)
    val appUnfocusFactory = xv.a_2(vv.a_2(rootScope, AppUnfocusAnalytics::class, null, ::buildAnalyticsBuffer, kind))
    `$this$module`.a(appUnfocusFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, appUnfocusFactory).bind(AnalyticsPort::class)
    val eventLoggerFactory = xv.a_2(vv.a_2(rootScope, EventLogger::class, null, ::buildAnalyticsTracker, kind))
    `$this$module`.a(eventLoggerFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, eventLoggerFactory).bind(AnalyticsEvent2::class)
    val tabBarFactory = xv.a_2(vv.a_2(rootScope, TabBarAnalytics::class, null, ::buildAnalyticsSink, kind))
    `$this$module`.a(tabBarFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, tabBarFactory).bind(TabBarContract::class)
    // CompositeDependencyFactory requests a DeeplinkResolver, and that definition is registered
    // just below through AnalyticsAdapterFactory.
    val deeplinkNavigatorFactory = xv.a_2(vv.a_2(rootScope, DeeplinkNavigator::class, null, CompositeDependencyFactory(), kind))
    `$this$module`.a(deeplinkNavigatorFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, deeplinkNavigatorFactory).bind(LinkProcessor::class)
    `$this$module`.a(xv.a_2(vv.a_2(rootScope, DeeplinkResolver::class, null, AnalyticsAdapterFactory(), kind)))
    val securityLoggerFactory = xv.a_2(vv.a_2(rootScope, SecurityEventLogger::class, null, ::buildSyncStore, kind))
    `$this$module`.a(securityLoggerFactory)
    org.koin.core.definition.KoinDefinition(`$this$module`, securityLoggerFactory).bind(SecurityEvent::class)
}
