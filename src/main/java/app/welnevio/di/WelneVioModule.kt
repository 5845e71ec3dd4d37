/*
 * Registers the weekly menu dependency graph in a Koin Module. defineDependencies builds a
 * BeanDefinition for each type and passes it to a registering helper, and for some types it also
 * binds a second type. Each definition points either at a public provideX function, which
 * delegates to a private createX builder, or at a small Function2 class whose invoke casts the
 * untyped scope and parameters before building. The builders fetch their collaborators with
 * scope.get only when an instance is requested, so every requested type must be registered
 * somewhere in the running graph. None of the builders reads parameters, so values passed at
 * lookup have no effect.
 */
package app.welnevio.di

import org.koin.android.ext.koin.androidContext
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.feature.AddWidgetManager
import app.feature.AnalyticsModelMapper
import app.feature.AuthorBlockingDependencies
import app.feature.SearchNavigator
import app.feature.WidgetPinner
import androidx.lifecycle.ViewModel
import android.content.Context
import app.analytics2.ErrorReporter
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ProfileAnalytics

import app.format.MeasurementFormat
import org.koin.core.qualifier.StringQualifier
import app.menu.widget.MenuSource
import app.ads.UxFeedbackConfig
import app.toggle.ToggleState
import app.welnevio.WelneVioInteractor
import app.welnevio.event.EventDispatcher
import app.welnevio.event.WelneVioEvent
import app.valsarel.WelneVioState
import app.widget.WelneVioWidgetStore
import app.search.SearchRepository
import org.koin.core.parameter.ParametersHolder
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import di.registry.CoreQualifiers
import org.koin.core.scope.Scope
import app.text.StringFormatter
import org.koin.core.module.Module
import currentuser.CurrentUserRepository
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioStore
import di.binding.DefinitionExtensions
import app.config.ConfigRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import widget.events.WidgetEvent
import widget.events.WidgetEventHandler
import org.koin.core.instance.FactoryInstanceFactory
import author.blocking.repository.AuthorBlockingRepository

/**
 * Dependency definitions of the weekly menu feature.
 */
internal object WelneVioModule {
    /**
     * The definitions are filled in once, when the object is first accessed. Every later read of
     * module sees the same Module.
     */
    val module = Module().also {
        // defineDependencies fills the Module passed to it, and also returns that same Module. The
        // val therefore holds an instance with every definition already in place before any caller
        // can read it.
        defineDependencies(it)
    }

    /**
     * Factory definitions build a new instance on every lookup. Only WidgetPinner and
     * WelneVioWidgetStore are registered as singletons.
     */
    private fun defineDependencies(module: Module) {
        // This one AnalyticsInteractorFactory object serves every lookup of
        // AuthorBlockingDependencies. It has no fields, so each call still builds a fresh object.
        val typeUUID = AnalyticsInteractorFactory()
        // Whatever registerFactory returns is wrapped in a KoinDefinition below, so that bind can
        // attach another type to this same definition.
        val analyticsInteractor = MeasurementFormat.registerFactory(
            module = module,
            definition = BeanDefinition(
                scopeQualifier = CoreQualifiers.qualifier,
                primaryType = AuthorBlockingDependencies::class,
                qualifier = null,
                definition = typeUUID,
                kind = Kind.Factory
            )
        )
        // The bound type is the same class as the primary type. Requests for
        // AuthorBlockingDependencies, such as the one in createViewModel, therefore resolve
        // through this factory.
        DefinitionExtensions.bind(
            indexed = KoinDefinition(module, analyticsInteractor),
            type = AuthorBlockingDependencies::class
        )

        val repositoryFactory = WelneVioModule.RepositoryFactory()
        // SearchNavigator is the primary type, and the bind below makes the same factory answer
        // AnalyticsModelMapper requests. Both types yield a new SearchNavigator on each lookup.
        val mapper = MeasurementFormat.registerFactory(
            module = module,
            definition = BeanDefinition(
                scopeQualifier = CoreQualifiers.qualifier,
                primaryType = SearchNavigator::class,
                qualifier = null,
                definition = repositoryFactory,
                kind = Kind.Factory
            )
        )
        DefinitionExtensions.bind(
            indexed = KoinDefinition(module, mapper),
            type = AnalyticsModelMapper::class
        )

        // The two definitions that follow call module.register with a FactoryInstanceFactory
        // directly, and neither of them is bound to an extra type.
        val viewModelFactory = WelneVioModule.WelneVioViewModelFactory()
        // The WelneVioStore factory below requests WelneVioState on every creation, so
        // removing this definition breaks that construction.
        module.register(
            FactoryInstanceFactory(
                BeanDefinition(
                    scopeQualifier = CoreQualifiers.qualifier,
                    primaryType = WelneVioState::class,
                    qualifier = null,
                    definition = ::provideEmptyState,
                    kind = Kind.Factory
                )
            )
        )

        // Every lookup creates a new WelneVioStore. Its ten dependencies are resolved from the
        // scope at that moment, not while this module is being registered.
        module.register(
            FactoryInstanceFactory(
                BeanDefinition(
                    scopeQualifier = CoreQualifiers.qualifier,
                    primaryType = WelneVioStore::class,
                    qualifier = null,
                    definition = viewModelFactory,
                    kind = Kind.Factory
                )
            )
        )

        // EventDispatcher is also bound as WelneVioEvent, so requests for either type reach this
        // factory.
        val eventRepositoryFactory = MeasurementFormat.registerFactory(
            module = module,
            definition = BeanDefinition(
                scopeQualifier = CoreQualifiers.qualifier,
                primaryType = EventDispatcher::class,
                qualifier = null,
                definition = ::provideAnalyticsRepository,
                kind = Kind.Factory
            )
        )
        // Because the kind is Factory, a WelneVioEvent lookup returns a new EventDispatcher each
        // time rather than a shared one.
        DefinitionExtensions.bind(
            indexed = KoinDefinition(module, eventRepositoryFactory),
            type = WelneVioEvent::class
        )

        // WidgetPinner is a singleton and is also bound as AddWidgetManager. The WelneVioStore
        // factory requests AddWidgetManager, so it gets this single shared instance.
        val appContextHolder = StringFormatter.registerSingleton(
            module = module,
            definition = BeanDefinition(
                scopeQualifier = CoreQualifiers.qualifier,
                primaryType = WidgetPinner::class,
                qualifier = null,
                definition = ::provideAppContextHolder,
                kind = Kind.Singleton
            )
        )
        DefinitionExtensions.bind(
            indexed = KoinDefinition(module, appContextHolder),
            type = AddWidgetManager::class
        )

        // This result goes straight into module.indices with no bind call, so it is reachable only
        // as WelneVioWidgetStore.
        module.indices.add(
            StringFormatter.registerSingleton(
                module = module,
                definition = BeanDefinition(
                    scopeQualifier = CoreQualifiers.qualifier,
                    primaryType = WelneVioWidgetStore::class,
                    qualifier = null,
                    definition = ::provideMenuInteractor,
                    kind = Kind.Singleton
                )
            )
        )

        // The definition is provideAnalyticsTracker (LambdaDispatcher(0) calls the same). The extra
        // WidgetEvent binding is what createMenuInteractor receives as eventRepository.
        val insightsFactory = MeasurementFormat.registerFactory(
            module = module,
            definition = BeanDefinition(
                scopeQualifier = CoreQualifiers.qualifier,
                primaryType = WidgetEventHandler::class,
                qualifier = null,
                definition = ::provideAnalyticsTracker,
                kind = Kind.Factory
            )
        )
        // Requests for WidgetEventHandler and for WidgetEvent both reach provideAnalyticsTracker,
        // and each request gets a new handler.
        DefinitionExtensions.bind(
            indexed = KoinDefinition(module, insightsFactory),
            type = WidgetEvent::class
        )
    }

    /**
     * Forwards unchanged to createAnalyticsAdapters. Every provideX and createX pair below uses
     * the same one-line delegation, and the BeanDefinitions reference the provideX member.
     */
    fun provideAnalyticsTracker(
        scope: Scope,
        parameters: ParametersHolder
    ): WidgetEventHandler = createAnalyticsAdapters(
        scope = scope,
        parameters = parameters
    )

    /**
     * Backs the EventDispatcher factory, so it runs and builds a new dispatcher on every lookup of
     * EventDispatcher or WelneVioEvent.
     */
    fun provideAnalyticsRepository(
        scope: Scope,
        parameters: ParametersHolder
    ): EventDispatcher = createAnalyticsRepository(
        scope = scope,
        parameters = parameters
    )

    /**
     * Its definition has Kind.Singleton, so it runs on the first lookup, and WidgetPinner and
     * AddWidgetManager requests after that reuse the result.
     */
    fun provideAppContextHolder(
        scope: Scope,
        parameters: ParametersHolder
    ): WidgetPinner = createAppContextHolder(
        scope = scope,
        parameters = parameters
    )

    /**
     * Also backs a Singleton definition, so every request for WelneVioWidgetStore after the first
     * one gets the store built here.
     */
    fun provideMenuInteractor(
        scope: Scope,
        parameters: ParametersHolder
    ): WelneVioWidgetStore = createMenuInteractor(
        scope = scope,
        parameters = parameters
    )

    /**
     * Backs the WelneVioState factory that WelneVioStore draws its initialState from.
     */
    fun provideEmptyState(
        scope: Scope,
        parameters: ParametersHolder
    ): WelneVioState = createDefaultState(
        scope = scope,
        parameters = parameters
    )

    /**
     * Ignores both arguments and returns a default-constructed WelneVioState. Each store starts
     * from the same initial values, but in a separate object.
     */
    private fun createDefaultState(
        scope: Scope,
        parameters: ParametersHolder
    ): WelneVioState = WelneVioState()

    /**
     * The adapter list is looked up under the string qualifier FoodRuAnalyticAdapters, and the
     * lookup fails if no List definition is registered under exactly that qualifier.
     * createAnalyticsAdapters resolves the same two dependencies.
     */
    private fun createAnalyticsRepository(
        scope: Scope,
        parameters: ParametersHolder
    ): EventDispatcher = EventDispatcher(
        adapters = scope.get(
            qualifier = StringQualifier(value = "FoodRuAnalyticAdapters"),
            kClass = List::class
        ),
        nonFatalCrashlytics = scope.get(kClass = ErrorReporter::class)
    )

    /**
     * Uses applicationContext rather than the scope's context, so the singleton WidgetPinner holds
     * a context that lives as long as the process and not one tied to a single screen.
     */
    private fun createAppContextHolder(
        scope: Scope,
        parameters: ParametersHolder
    ): WidgetPinner = WidgetPinner(context = scope.androidContext().applicationContext)

    /**
     * All five lookups happen once, when the singleton is first created. WidgetEvent resolves to
     * the WidgetEventHandler factory registered above, and Context comes from a plain Context
     * lookup rather than applicationContext.
     */
    private fun createMenuInteractor(
        scope: Scope,
        parameters: ParametersHolder
    ): WelneVioWidgetStore = WelneVioWidgetStore(
        interactor = scope.get(kClass = MenuSource::class),
        nonFatalCrashlytics = scope.get(kClass = ErrorReporter::class),
        analytics = scope.get(kClass = WidgetEvent::class),
        context = scope.get(kClass = Context::class),
        observeAuthorBlockingUseCase = scope.get(kClass = ObserveAuthorBlockingUseCase::class)
    )

    /**
     * Builds from the same qualified adapter list and ErrorReporter as createAnalyticsRepository,
     * and differs from it only in the class it returns.
     */
    private fun createAnalyticsAdapters(
        scope: Scope,
        parameters: ParametersHolder
    ): WidgetEventHandler = WidgetEventHandler(
        adapters = scope.get(
            qualifier = StringQualifier(value = "FoodRuAnalyticAdapters"),
            kClass = List::class
        ),
        nonFatalCrashlytics = scope.get(kClass = ErrorReporter::class)
    )

    /**
     * This adapts the two-argument factory call to a typed creator. Arguments that are not a
     * Scope and a ParametersHolder throw a ClassCastException.
     */
    private class AnalyticsInteractorFactory : Function2<Any, Any, Any> {
        // The scope must come first and the parameters second, because any other order fails the
        // first cast.
        override fun invoke(
            p1: Any,
            p2: Any
        ): Any {
            return createAnalyticsInteractor(
                scope = p1 as Scope,
                parameters = p2 as ParametersHolder
            )
        }

        // Resolves four collaborators on each call. ObserveAuthorBlockingUseCase is also requested
        // by createMenuInteractor, so whether the two share one instance depends on that type's
        // own definition kind.
        fun createAnalyticsInteractor(
            scope: Scope,
            parameters: ParametersHolder
        ): AuthorBlockingDependencies = AuthorBlockingDependencies(
            configRepository = scope.get(kClass = ConfigRepository::class),
            authorBlockingRepository = scope.get(kClass = AuthorBlockingRepository::class),
            observeAuthorBlockingUseCase = scope.get(kClass = ObserveAuthorBlockingUseCase::class),
            ugcPolicyAnalytics = scope.get(kClass = UgcPolicyAnalytics::class)
        )
    }

    /**
     * Casts the untyped pair in the same way as AnalyticsInteractorFactory, then builds a
     * SearchNavigator.
     */
    private class RepositoryFactory : Function2<Any, Any, Any> {
        override fun invoke(
            p1: Any,
            p2: Any
        ): Any {
            return createRepositoryImpl(
                scope = p1 as Scope,
                parameters = p2 as ParametersHolder
            )
        }

        /**
         * Resolves only SearchRepository and ignores parameters.
         */
        fun createRepositoryImpl(
            scope: Scope,
            parameters: ParametersHolder
        ): SearchNavigator = SearchNavigator(
            searchRepository = scope.get(kClass = SearchRepository::class)
        )
    }

    /**
     * The store is returned typed as ViewModel. Callers resolve it through the WelneVioStore
     * primary type it is registered under.
     */
    private class WelneVioViewModelFactory : Function2<Any, Any, Any> {
        /**
         * Uses the same cast order as the other two factory classes: scope first, parameters
         * second.
         */
        override fun invoke(
            p1: Any,
            p2: Any
        ): Any {
            return createViewModel(
                scope = p1 as Scope,
                parameters = p2 as ParametersHolder
            )
        }

        /**
         * AddWidgetManager resolves to the singleton WidgetPinner, while WelneVioState and
         * AuthorBlockingDependencies come from factories, so each store gets its own copies of
         * those two.
         */
        fun createViewModel(
            scope: Scope,
            parameters: ParametersHolder
        ): ViewModel = WelneVioStore(
            initialState = scope.get(kClass = WelneVioState::class),
            welneVioDependency = scope.get(kClass = AuthorBlockingDependencies::class),
            interactor = scope.get(kClass = WelneVioInteractor::class),
            widgetManager = scope.get(kClass = AddWidgetManager::class),
            currentUserRepository = scope.get(kClass = CurrentUserRepository::class),
            userProfileRepository = scope.get(kClass = UserProfileRepository::class),
            toggleSubscriptionToAuthorUseCase = scope.get(kClass = ToggleSubscriptionUseCase::class),
            authStore = scope.get(kClass = ToggleState::class),
            publicProfileAnalytics = scope.get(kClass = ProfileAnalytics::class),
            uxFeedbackConfig = scope.get(kClass = UxFeedbackConfig::class)
        )
    }
}
