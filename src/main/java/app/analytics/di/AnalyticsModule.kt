/*
 * Registers the analytics dependency graph with Koin. Four tracker back ends are singletons
 * qualified by their own class, and two named lists built from them feed most event trackers.
 * Feature trackers are mostly factories, so every injection builds a new object around one of
 * those lists, often with a second dependency resolved by its parameter type. A few definitions
 * instead construct fresh tracker instances inline rather than reusing the qualified singletons.
 * Each type given with bind resolves to the same definition, so callers can ask for the interface
 * rather than the concrete class.
 */
package app.analytics.di

import app.analytics.errors.ErrorAwareTracker
import app.analytics.errors.TrackerContract
import app.eventlog.EventLogReporter
import app.eventlog.EventLogger
import app.analytics2.CommentEventListener
import app.analytics2.OpenAppAnalytics
import app.analytics2.AppOpenTracker
import app.analytics2.BannerEventTracker
import app.analytics2.BannerTracker
import app.analytics2.CommentEventTracker
import app.analytics2.CommentsAnalytics
import app.analytics2.CompositeErrorReporter
import app.analytics2.CookingModeTracker
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ErrorReporter
import app.analytics2.EventAdapterHolder
import app.analytics2.EventSender
import app.analytics2.EventRouter
import app.analytics2.EventTracker
import app.analytics2.EventTrackerWithErrors
import app.analytics2.FdEventLogger
import app.analytics2.FdEventTracker
import app.analytics2.FeedAnalyticsEvent
import app.analytics2.ParamEventTracker as FeedAnalyticsEventTracker
import app.analytics2.FeedEvent
import app.analytics2.FeedEventLogger2
import app.analytics2.FeedTracker
import app.analytics2.HomeEvent
import app.analytics2.HomeTracker
import app.analytics2.ItemListener
import app.analytics2.LinkAnalytics
import app.analytics2.TimedEventLogger as LinkAnalyticsTracker
import app.analytics2.MaterialEventTracker
import app.analytics2.MaterialTracker
import app.analytics2.MenuEventLogger
import app.analytics.di.ModelDefinition
import app.analytics2.ModelDefinitionImpl
import app.analytics2.NavContentEvent
import app.analytics2.OnboardingEventTracker
import app.analytics2.OnboardingTracker
import app.analytics2.OnboardingTracker2
import app.analytics2.ParamEventSink
import app.analytics2.ParamEventTracker
import app.analytics2.PlatformCrashAnalyticsManagerImpl as PlatformCrashAnalyticsManager
import app.analytics2.PlayerControls
import app.analytics2.ProfileAnalytics
import app.analytics2.ProfileAnalyticsTracker
import app.analytics2.ProfileUiEvent
import app.analytics2.PushSettingLogger
import app.analytics2.PushSettingTracker
import app.analytics2.RatingEventTracker
import app.analytics2.ReactionListener
import app.analytics2.ReadMoreAnalytics
import app.analytics2.ReadMoreTracker
import app.analytics2.RecipeAnalyticsEvent
import app.analytics2.RecipeAnalyticsTracker
import app.analytics2.RemoteConfigFailureReporter
import app.analytics2.ScreenEventSink
import app.analytics2.YandexAdFailLogger
import app.analytics2.ScrollTracker as ScrollEvent
import app.analytics2.FeedTracker2
import app.analytics2.SearchEventTracker
import app.analytics2.SearchSuggestionEvent
import app.analytics2.SearchSuggestionTracker
import app.analytics2.SearchTracker
import app.analytics2.ServiceInitializer
import app.analytics2.SessionEvent
import app.analytics2.SessionEventTracker
import app.analytics2.ShoppingListEvent
import app.analytics2.ShoppingListEventLogger
import share.ShareAction
import share.ShareActionLogger
import app.analytics2.SimpleEventTracker
import app.analytics2.SizeListener
import app.analytics2.SortAnalytics
import app.analytics2.SortFeedbackLogger
import app.analytics2.TimedEventLogger
import app.analytics2.TimedEventTracker
import app.analytics2.TokenListener
import app.analytics2.UgcAnalytics
import app.analytics2.UgcTracker
import app.analytics2.VideoAnalyticsTracker
import app.analytics2.VideoEvent
import app.analytics2.FeedEventDispatcher
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.FeedEventLogger
import app.analytics2.FeedEvent3
import app.analytics2.AuthAnalytics
import app.analytics2.ScreenViewTracker
import app.analytics2.OpenScreenTracker
import app.analytics3.AnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.analytics3.CompositeAnalyticsTracker
import app.analytics3.LogcatAnalyticsTracker
import app.analytics3.MyTrackerAnalyticsTracker
import app.analytics7.FirebaseAnalyticsTracker
import app.analytics7.Logger2 as Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val analyticsModule = module {
    // Built from the application context so that this single, which lives as long as the
    // container, does not hold a shorter-lived context; the bind makes it the instance handed out
    // for Logger.
    single { FirebaseAnalyticsTracker(androidContext().applicationContext) } bind Logger::class

    // Bound as EventLogger too, so both types resolve to the same instance.
    single { EventLogReporter() } bind EventLogger::class

    // Receives the Firebase single as its Logger and the same EventLogReporter instance that is
    // exposed as EventLogger.
    single { PlatformCrashAnalyticsManager(get<Logger>(), get<EventLogReporter>()) } bind ServiceInitializer::class

    // The qualifier is derived from the class, so the adapter lists below fetch this exact
    // instance with named<AppMetricaTracker>(); like the three definitions that follow, it is also
    // bound to AnalyticsTracker.
    single(named<AppMetricaTracker>()) { AppMetricaTracker() } bind AnalyticsTracker::class

    single(named<MyTrackerAnalyticsTracker>()) { MyTrackerAnalyticsTracker() } bind AnalyticsTracker::class

    single(named<LogcatAnalyticsTracker>()) { LogcatAnalyticsTracker() } bind AnalyticsTracker::class

    single(named<CompositeAnalyticsTracker>()) { CompositeAnalyticsTracker() } bind AnalyticsTracker::class

    // One shared holder of the two-tracker list: as a single it is created on first lookup and
    // then reused, and it also answers requests for EventSender.
    single { EventAdapterHolder(get(named("FoodRuAnalyticAdapters"))) } bind EventSender::class

    // From here most trackers are factories, so each injection creates a new tracker around the
    // same shared list, while the unqualified get() is filled by whichever definition matches that
    // constructor parameter's type.
    factory { HomeTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind HomeEvent::class
    factory { YandexAdFailLogger(get(named("FoodRuAnalyticAdapters"))) } bind ScreenEventSink::class
    factory { EventRouter(get(named("FoodRuAnalyticAdapters")), get()) } bind NavContentEvent::class
    factory { SimpleEventTracker(get(named("FoodRuAnalyticAdapters"))) } bind EventTracker::class
    // FeedAnalyticsEventTracker is an import alias for ParamEventTracker, so this builds the same
    // class as the ParamEventSink definition further down, only exposed under a different type.
    factory { FeedAnalyticsEventTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind FeedAnalyticsEvent::class

    // analytics
    factory { FeedEventLogger2(get(named("FoodRuAnalyticAdapters")), get()) } bind EndlessFeedAnalytics::class
    // Trackers with a single argument take only the shared list and need nothing else from the
    // container.
    factory { RatingEventTracker(get(named("FoodRuAnalyticAdapters"))) } bind ItemListener::class
    factory { CookingModeTracker(get(named("FoodRuAnalyticAdapters"))) } bind ReactionListener::class
    factory { CommentEventTracker(get(named("FoodRuAnalyticAdapters"))) } bind CommentEventListener::class

    // Created eagerly when Koin starts rather than on first use, and fed the three-tracker list;
    // this works even though that list is declared further down, because Koin registers the whole
    // module before building eager singles.
    single(createdAtStart = true) { CommentsAnalytics(get(named("analyticsAdapters"))) } bind SizeListener::class

    factory { BannerEventTracker(get(named("FoodRuAnalyticAdapters"))) } bind BannerTracker::class
    factory { VideoAnalyticsTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind VideoEvent::class
    factory { ShoppingListEventLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind ShoppingListEvent::class
    factory { ShareActionLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind ShareAction::class
    factory { OnboardingTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind PlayerControls::class
    factory { FeedTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind FeedEvent::class

    // Adapter lists resolved by name in the definitions of this module
    single<List<AnalyticsTracker>>(named("analyticsAdapters")) {
        // The list order follows the add calls: AppMetrica, then composite, then MyTracker. Each
        // entry is the qualified single, so every user of this list shares those instances.
        buildList {
            add(get(named<AppMetricaTracker>()))
            add(get(named<CompositeAnalyticsTracker>()))
            add(get(named<MyTrackerAnalyticsTracker>()))
        }
    }
    // A two-element list of the AppMetrica and MyTracker singles, without the composite tracker;
    // it is the list most trackers in this module receive.
    single<List<AnalyticsTracker>>(named("FoodRuAnalyticAdapters")) {
        buildList {
            add(get(named<AppMetricaTracker>()))
            add(get(named<MyTrackerAnalyticsTracker>()))
        }
    }

    // The second constructor argument comes from params.get(), so callers must pass it with
    // parametersOf when resolving ReadMoreTracker. The tracker list is built anew from freshly
    // constructed AppMetricaTracker and MyTrackerAnalyticsTracker objects, not the qualified
    // singles.
    factory<ReadMoreTracker> { params ->
        ReadMoreAnalytics(arrayListOf<AnalyticsTracker>(AppMetricaTracker(), MyTrackerAnalyticsTracker()), params.get())
    }
    // Each of these two singles owns its own new CompositeAnalyticsTracker in a one-element list,
    // separate from the named composite single and from each other.
    single<TokenListener> { RemoteConfigFailureReporter(listOf(CompositeAnalyticsTracker())) }
    single<ModelDefinition> { ModelDefinitionImpl(listOf(CompositeAnalyticsTracker())) }
    // A factory, so every ErrorReporter lookup builds a new three-tracker list, ordered composite,
    // AppMetrica, MyTracker, from newly constructed trackers.
    factory<ErrorReporter> {
        CompositeErrorReporter(
            buildList<AnalyticsTracker> {
                add(CompositeAnalyticsTracker())
                add(AppMetricaTracker())
                add(MyTrackerAnalyticsTracker())
            }
        )
    }

    factory { SearchEventTracker(get(named("FoodRuAnalyticAdapters"))) } bind SearchTracker::class
    factory { UgcAnalytics(get(named("FoodRuAnalyticAdapters"))) } bind UgcTracker::class
    factory { ProfileAnalyticsTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind ProfileAnalytics::class
    // LinkAnalyticsTracker is an import alias for TimedEventLogger, so this constructs the same
    // class as the TimedEventTracker definition below, exposed as LinkAnalytics.
    factory { LinkAnalyticsTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind LinkAnalytics::class
    // Like ReadMoreTracker, this receives a freshly built list of new trackers on every lookup
    // instead of the shared two-tracker list.
    factory {
        SortFeedbackLogger(arrayListOf<AnalyticsTracker>(AppMetricaTracker(), MyTrackerAnalyticsTracker()), get())
    } bind SortAnalytics::class
    factory { MenuEventLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind ProfileUiEvent::class
    factory { PushSettingLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind PushSettingTracker::class
    factory { OnboardingEventTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind OnboardingTracker2::class
    factory { FdEventLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind FdEventTracker::class
    factory { MaterialTracker(get(named("FoodRuAnalyticAdapters"))) } bind MaterialEventTracker::class
    factory { TimedEventLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind TimedEventTracker::class
    factory { ParamEventTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind ParamEventSink::class
    // ScrollEvent is an import alias for ScrollTracker, so this factory answers requests for
    // ScrollTracker.
    factory { FeedTracker2(get(named("FoodRuAnalyticAdapters"))) } bind ScrollEvent::class
    factory { SessionEventTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind SessionEvent::class
    factory { AppOpenTracker(get(named("FoodRuAnalyticAdapters"))) } bind OpenAppAnalytics::class
    factory { RecipeAnalyticsTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind RecipeAnalyticsEvent::class
    factory { SearchSuggestionTracker(get(named("FoodRuAnalyticAdapters"))) } bind SearchSuggestionEvent::class
    factory {
        // Registers the nested DefaultTracker implementation so that requests for the enclosing
        // EventTrackerWithErrors type are served by it.
        EventTrackerWithErrors.DefaultTracker(get(named("FoodRuAnalyticAdapters")), get())
    } bind EventTrackerWithErrors::class
    factory { ErrorAwareTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind TrackerContract::class
    factory { FeedEventDispatcher(get(named("FoodRuAnalyticAdapters")), get()) } bind UgcPolicyAnalytics::class
    factory { FeedEventLogger(get(named("FoodRuAnalyticAdapters")), get()) } bind FeedEvent3::class
    // AuthAnalytics and OpenScreenTracker are what app.core3.TrackScreen looks up for each screen.
    single { AuthAnalytics(get(named("FoodRuAnalyticAdapters"))) }
    // Unlike the AuthAnalytics single above, this is a factory, so each OpenScreenTracker lookup
    // yields a new instance that shares only the adapter list.
    factory { ScreenViewTracker(get(named("FoodRuAnalyticAdapters"))) } bind OpenScreenTracker::class
}
