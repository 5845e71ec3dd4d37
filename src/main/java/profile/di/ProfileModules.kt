/*
 * Registers, in one Koin module, the profile area's stores, event handlers, data sources and
 * repositories, each bound to the interface its consumers ask for. Screen stores are registered as
 * view models, and their dependencies are resolved by type from the same container when a store is
 * requested. A few objects are singles, so every consumer in the container shares them: the user
 * profile store, the current-user repository, the scope-flow registry and the profile repository.
 * Most handlers and data sources are factories, so each request builds a new one. Three store
 * loggers blank personal fields before state is turned into text.
 */
package profile.di

import app.analytics2.EventSender
import app.analytics.AnalyticsAdapters
import app.analytics2.FeedEvent
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import badges.BadgesDataSource
import app.changecover.ActionHandler
import app.changecover.CoverEditEventHandler
import app.changecover.CoverEditStore
import app.config.ConfigRepository
import app.profile.ScopeFlowRegistry
import app.profile.UserProfileRemoteDataSourceImpl
import app.profiledomain.ProfileStateStore
import app.profiledomain.UserProfileRemoteDataSource
import profile.domain.UserProfileRepositoryImpl
import currentuser.CurrentUserRepositoryImpl
import app.dispatch6.ActivityLauncher
import app.dispatch6.ProfilePrivateState
import app.dispatch6.ProfilePrivateStore
import app.dispatch6.ShareProfileEffectHandler
import app.dispatch7.Listener
import app.dispatch7.SubscriptionsFeedEvents
import app.dispatch7.SubscriptionsFeedStore
import app.profile.avatar.AvatarEventHandler
import app.profile.avatar.ChangeAvatarEventHandler
import app.profile.avatar.ChangeAvatarStore
import app.profile.user.CurrentUserDataSource
import app.profile.user.ProfileStore
import app.profile.user.CurrentUserRemoteDataSource
import app.profile.user.UserProfileStore
import app.toggle.ToggleState
import app.ui4.DefaultStateLogger
import currentuser.CurrentUserRepository
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import followers.FollowersEffectHandler
import followers.FollowersEffectListener
import followers.FollowersScreenState
import followers.FollowersStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import personaldata.PersonalDataDependencies
import personaldata.PersonalDataState
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataStore
import subscriptions.SubscriptionsEffectHandler
import subscriptions.SubscriptionsEffectListener
import subscriptions.SubscriptionsState as SubscriptionsScreenState
import subscriptions.SubscriptionsStore

/**
 * The block runs once, when this top-level value is first read, so values declared directly inside
 * it are built once and captured by the definitions below.
 */
val module = module {
    // Each request builds a new instance, with its three arguments resolved by constructor
    // parameter type.
    factory { PersonalDataDependencies(get(), get(), get()) }

    // Built once, when the module is defined, so every FollowersStore created below logs through
    // this same logger.
    val followersStateLogger = DefaultStateLogger { state: FollowersScreenState -> formatFormState(state) }
    val subscriptionsStateLogger = DefaultStateLogger { state: SubscriptionsScreenState -> formatListState(state) }

    // The third argument comes from parameters passed in when the view model is requested. The
    // discounts flag is read once from config, when the store is created.
    viewModel { params ->
        val configRepository: ConfigRepository = get()
        // A missing config or a null flag counts as false: `null == true` is false, so discounts
        // start inactive until the store is recreated with the flag set.
        PersonalDataStore(
            PersonalDataState(isDiscountsActive = configRepository.config.value?.discountsEnabled == true),
            get(),
            params.get()
        )
    }

    // Registered as a factory, so each EventSender request gets a new wrapper over the
    // adapters under that qualifier.
    factory { AnalyticsAdapters(get(StringQualifier("FoodRuAnalyticAdapters"))) } bind EventSender::class

    // Registered as a single, so this store and the ProfileStore binding resolve to one
    // shared instance per container.
    single { UserProfileStore() } bind ProfileStore::class

    // Each request gives a new data source, so it is not shared between consumers.
    factory { CurrentUserRemoteDataSource(get(), get(), get()) } bind CurrentUserDataSource::class

    // Created on first request and then reused, so all six dependencies are resolved only once for
    // the container's lifetime.
    single { CurrentUserRepositoryImpl(get(), get(), get(), get(), get(), get()) } bind CurrentUserRepository::class

    // Requests for ActivityLauncher get a new ShareProfileEffectHandler each time.
    factory { ShareProfileEffectHandler(get(), get(), get(), get()) } bind ActivityLauncher::class

    // Built once, like the other loggers, and passed to every ProfilePrivateStore.
    val profilePrivateStateLogger = DefaultStateLogger { state: ProfilePrivateState -> describeState(state) }

    viewModel { ProfilePrivateStore(profilePrivateStateLogger, get(), get()) }

    viewModel {
        val currentUserRepository: CurrentUserRepository = get()
        val badgesDateSource: BadgesDataSource = get()
        // Both this value and remoteDataSource ask for UserProfileRepository, which is registered
        // as a single, so they are the same instance.
        val itemListSource: UserProfileRepository = get()
        val toggleState: ToggleState = get()
        val remoteDataSource: UserProfileRepository = get()
        // Registered as a factory, so each new SubscriptionsStore gets its own use case object.
        val bindingSource: ToggleSubscriptionUseCase = get()
        val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase = get()
        val authorBlockingRepository: AuthorBlockingRepository = get()
        val feedEvent: FeedEvent = get()
        // The arguments are positional, so their order must match the constructor and not the
        // order of the lookups above. For example, badgesDateSource is resolved second but passed
        // ninth.
        SubscriptionsStore(
            subscriptionsStateLogger,
            currentUserRepository,
            itemListSource,
            bindingSource,
            toggleState,
            remoteDataSource,
            observeAuthorBlockingUseCase,
            authorBlockingRepository,
            badgesDateSource,
            feedEvent
        )
    }

    // The logger comes first and the other three arguments are resolved by type.
    viewModel { FollowersStore(followersStateLogger, get(), get(), get()) }

    // All seven constructor arguments are resolved by type when a screen first requests the store.
    viewModel { SubscriptionsFeedStore(get(), get(), get(), get(), get(), get(), get()) }

    factory { AnalyticsAdapters(get(StringQualifier("FoodRuAnalyticAdapters"))) } bind EventSender::class

    // A new handler is built each time a SubscriptionsEffectListener is requested.
    factory { SubscriptionsEffectHandler(get()) } bind SubscriptionsEffectListener::class

    factory { FollowersEffectHandler(get()) } bind FollowersEffectListener::class

    // Takes no arguments. Each Listener request gets a fresh instance.
    factory { SubscriptionsFeedEvents() } bind Listener::class

    // The public profile (app.profile.single, route addProfilePublicRoute): the store takes its
    // SavedStateHandle (the userId argument) and logs state through its own logger.
    val profilePublicStateLogger = DefaultStateLogger<app.profile.single.ProfilePublicState>()
    viewModel { app.profile.single.ProfilePublicStore(get(), profilePublicStateLogger, get(), get(), get(), get(), get(), get(), get()) }
    // Each request for the event sink builds a new handler with three resolved dependencies.
    factory { app.profile.single.ProfilePublicEventHandler(get(), get(), get()) } bind app.profile.single.ProfilePublicEventSink::class

    viewModel { ChangeAvatarStore(get(), get()) }

    // A new, argument-free handler is built per request.
    factory { ChangeAvatarEventHandler() } bind AvatarEventHandler::class

    viewModel { CoverEditStore(get(), get()) }

    // As with the avatar handler, each ActionHandler request gets a new instance.
    factory { CoverEditEventHandler() } bind ActionHandler::class

    // Any class that asks for ProfileStateStore gets this one shared registry.
    single { ScopeFlowRegistry() } bind ProfileStateStore::class
    factory { UserProfileRemoteDataSourceImpl(get(), get()) } bind UserProfileRemoteDataSource::class
    // Created once, so every consumer of the profile repository shares one instance.
    single { UserProfileRepositoryImpl(get(), get()) } bind profile.domain.UserProfileRepository::class
    // Each request builds a new use case. Its two dependencies are resolved at that time.
    factory { profile.domain.ToggleSubscriptionToAuthorUseCaseImpl(get(), get()) } bind profile.domain.ToggleSubscriptionUseCase::class
}

// State text for logging, with the user's personal data blanked out.
private fun describeState(state: ProfilePrivateState): String = state.copy(
    userProfile = state.userProfile?.copy(
        firstName = "",
        mail = "",
        mobilePhone = "",
        birthday = "",
        avatar = null
    )
).toString()

// State text for logging, with follower names and avatars blanked out.
private fun formatFormState(state: FollowersScreenState): String = state.copy(
    pageStateFollowers = state.pageStateFollowers.copy(
        entities = state.pageStateFollowers.entities.map { follower ->
            follower.copy(firstName = "", avatarPath = "")
        }
    )
).toString()

// State text for logging, with subscription names and avatars blanked out.
private fun formatListState(state: SubscriptionsScreenState): String = state.copy(
    subscriptions = state.subscriptions.copy(
        entities = state.subscriptions.entities.map { subscription ->
            subscription.copy(firstName = "", avatarPath = "")
        }
    )
).toString()
