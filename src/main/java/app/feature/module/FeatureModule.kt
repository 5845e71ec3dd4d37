/*
 * Registers a Koin module with two entries: a view model that builds a RecipesStore and a factory
 * that builds a DefaultFeedEventHandler. Each store is given the same state logger, which is
 * created once when the module is defined. Every collaborator of the store and of the handler is
 * pulled from the Koin scope when that entry is resolved. Some of the store's initial state is
 * also read from injected providers at that moment, so it reflects their values at creation time.
 */
package app.feature.module

import app.ads.AdConfig
import app.ads.BannerLocation
import app.ads.ProductListProvider
import app.analytics2.FdEventTracker
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.RecipeAnalyticsEvent
import app.analytics2.SearchTracker
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.config2.createDefaultSpecButtons
import app.config2.SpecButtonsItem
import app.feed.event.DefaultFeedEventHandler
import app.feed.event.FeedEventHandler
import app.feed.event.RecipesState
import app.feed.event.RecipesStore
import app.materials3.withoutCover
import app.navigation2.LinkProcessor
import app.buttons.ButtonHandler as SpecButtonPolicy
import app.toggle.ToggleState
import app.ui4.DefaultStateLogger
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import magazines.domain.MagazinesLoader
import materials.usecase.ChooseRecipesUseCase
import materials.usecase.LoadMaterialsUseCase
import materials.usecase.SearchProductsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Built once, when this top-level property is first initialised; the Koin setup is expected to
 * load this single instance.
 */
val module: Module = defineModule()

private fun defineModule(): Module = module {

    // Shared by every store instance; renders the state without covers
    val stateListener = DefaultStateLogger<RecipesState> { formatState(it) }

    // Each view model request runs buildViewModel with the requesting scope, so every store gets
    // its own dependencies but the shared stateListener above.
    viewModel { params ->
        buildViewModel(stateListener, this, params)
    }

    // A factory gives a fresh handler on every resolution, and bind lets callers resolve it by the
    // FeedEventHandler interface as well as by its own class.
    factory {
        DefaultFeedEventHandler(
            deeplinkHandler = get<LinkProcessor>(),
            analytics = get<RecipeAnalyticsEvent>(),
            searchAnalytics = get<SearchTracker>(),
            endlessFeedAnalytics = get<EndlessFeedAnalytics>(),
            specButtonAvailabilityUseCase = get<SpecButtonPolicy>(),
            specButtonAnalytics = get<FdEventTracker>(),
        )
    } bind FeedEventHandler::class
}

/**
 * Resolves every store dependency from the scope at call time. The initial state is seeded from
 * the injected banner location, ad config and product list, so a store started later can begin
 * with different values.
 */
private fun buildViewModel(listener: StateListener<RecipesState>, scope: Scope, params: ParametersHolder): RecipesStore {

    // Created once and used twice below, so the showSpecButton flag is computed for the exact item
    // that the state holds.
    val specButton: SpecButtonsItem = createDefaultSpecButtons()
    return RecipesStore(
        initialState = RecipesState(
            blocksConfig = scope.get<BannerLocation>(),
            advertisementParams = scope.get<AdConfig>(),
            cookTodayItems = scope.get<ProductListProvider>().productList,
            specButton = specButton,
            showSpecButton = scope.get<SpecButtonPolicy>().isButtonVisible(specButton),
        ),
        recipesStateLogger = listener,
        loadMaterialsByTagIdUseCase = scope.get<LoadMaterialsUseCase>(),
        ugcPolicyAnalytics = scope.get<UgcPolicyAnalytics>(),
        chooseRecipesUseCase = scope.get<ChooseRecipesUseCase>(),
        loadMagazinesUseCase = scope.get<MagazinesLoader>(),
        loadEndlessPagesUseCase = scope.get<SearchProductsUseCase>(),
        endlessFeedAnalytics = scope.get<EndlessFeedAnalytics>(),
        authorBlockingRepository = scope.get<AuthorBlockingRepository>(),
        observeAuthorBlockingUseCase = scope.get<ObserveAuthorBlockingUseCase>(),
        currentUserRepository = scope.get<CurrentUserRepository>(),
        userProfileRepository = scope.get<UserProfileRepository>(),
        toggleSubscriptionToAuthorUseCase = scope.get<ToggleSubscriptionUseCase>(),
        authStore = scope.get<ToggleState>(),
        publicProfileAnalytics = scope.get<ProfileAnalytics>(),
    )
}

/**
 * Works on a copy, so the live state is never changed. Every material in each searchBlocksData
 * list and every page entity is replaced by its withoutCover() result. For example, two blocks of
 * three materials plus four entities give ten replaced items in the logged text.
 */
private fun formatState(state: RecipesState): String {
    return state.copy(
        searchBlocksData = state.searchBlocksData.mapValues { (_, m) ->
            m.map { it.withoutCover() }.toImmutableList()
        }.toImmutableMap(),
        pageState = state.pageState.copy(
            entities = state.pageState.entities.map { it.withoutCover() }
        ),
    ).toString()
}
