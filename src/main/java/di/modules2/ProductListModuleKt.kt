/*
 * Registers the search feature's Koin definitions: singletons for search state and history,
 * factories for repositories, use cases and event handlers, and ViewModels for search results,
 * filters, tag picking and product picking. The qualifiers "search" and "Tag" keep two
 * ListPickerState recipes apart; they differ in whether a fresh page state is set. The picker and
 * tag ViewModels take caller parameters (a List<FilterOption>, plus a String for the product
 * picker). They re-wrap these with parametersOf before resolving the qualified definitions they
 * depend on. The results ViewModel is built through buildStateHolder with one state logger shared
 * by all instances.
 */
package di.modules2

import androidx.lifecycle.SavedStateHandle
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.SearchTracker
import app.analytics2.SearchSuggestionEvent
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.content.logging.toLoggable
import app.flags.FeatureToggle
import app.listpicker.ListPickerState
import app.ui4.StateListener as StateLogger
import app.ui4.DefaultStateLogger
import app.search.SearchFiltersRouter
import app.search.SearchRepository as SearchStateRepository
import author.blocking.local.AuthorBlockingLocalDataSource as SearchAuthorBlockingSource
import app.search.data.LocalSearchDataSource
import app.search.data.RemoteSearchDataSource
import app.search.data.SearchApiRepository
import app.search.data.SearchHistoryStore
import app.search.domain.FoodContentSearchRepository
import app.search.domain.LoadEndlessSearchUseCase
import app.search.domain.LoadFiltersUseCase
import app.search.domain.LoadSearchUseCase
import app.search.domain.SearchNavigatorImpl
import app.search.domain.SearchResultsRepository
import app.search.domain.SearchStateStore
import app.search.domain.SearchStateUpdater
import app.search.domain.UpdateSearchStateUseCase
import app.search.FilterOption
import currentuser.CurrentUserRepository
import content.requests.PageState as RequestPage
import content.requests.SuspendFetcher
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_product_list_picker.ProductStore
import search.filters.SearchFilterEventHandler
import auth.EventHandler
import search.filters.SearchFiltersStore
import search.product.filter.FiltersProductsInteractor as ProductSearchInteractor
import search.result.mvi.SearchEventHandler
import search.result.mvi.SearchResultsReducer
import search.result.mvi.SearchResultsState
import search.result.mvi.SearchResultsStore
import search.tags.TagsViewModel

val productListModule = module {
    // As a single, one SearchStateStore lives as long as the Koin container. Everything that
    // resolves SearchStateRepository, including each SearchResultsStore, works on the same
    // instance, so search state outlives individual ViewModels.
    single { SearchStateStore() } bind SearchStateRepository::class

    // Also a single, so the history held by SearchHistoryStore is shared by everything that
    // resolves LocalSearchDataSource.
    single { SearchHistoryStore() } bind LocalSearchDataSource::class

    // As a factory, each resolution builds a new SearchApiRepository; bind makes the same
    // definition resolvable as RemoteSearchDataSource as well as by its own type.
    factory {
        SearchApiRepository(
            contentSearchService = get(),
            blockService = get(),
            searchApi = get(),
        )
    } bind RemoteSearchDataSource::class

    factory {
        SearchResultsRepository(
            remoteDataSource = get(),
            localDataSource = get(),
        )
    }

    factory {
        SearchNavigatorImpl(
            searchRepository = get(),
        )
    } bind SearchFiltersRouter::class

    // Each resolution gets a new reducer, reachable either as SearchResultsReducer or as
    // SearchEventHandler.
    factory { SearchResultsReducer() } bind SearchEventHandler::class

    factory {
        SearchFilterEventHandler(
            searchAnalytics = get(),
        )
    } bind EventHandler::class

    factory {
        LoadEndlessSearchUseCase(
            searchResultsRepository = get(),
        )
    }

    factory {
        LoadSearchUseCase(
            searchResultsRepository = get(),
        )
    }

    factory {
        UpdateSearchStateUseCase(
            searchResultsRepository = get(),
        )
    }

    factory {
        FoodContentSearchRepository(
            foodContentSearchApi = get(),
        )
    }

    factory {
        SearchStateUpdater()
    }

    factory {
        LoadFiltersUseCase(
            searchFiltersRepository = get(),
        )
    }

    // Reached from buildPickerViewModel with parametersOf(List<FilterOption>); resolving it
    // without that parameter fails inside buildSearchParams.
    factory<ListPickerState>(named("search")) {
        buildSearchParams(this, it)
    }

    // Koin keys definitions by type and qualifier, so this "search" definition does not clash with
    // the "search" ListPickerState above. It expects a single String parameter, which becomes
    // categoryId.
    factory(named("search")) { buildQueryHandler(this, it) } bind SuspendFetcher::class

    viewModel<ProductStore>(named("search")) {
        buildPickerViewModel(this, it)
    }

    viewModel<SearchFiltersStore> {
        buildProductListViewModel(this, it)
    }

    // Created once, when the module is declared and outside any definition lambda, so every
    // SearchResultsStore receives this same logger.
    val searchResultsLogger = DefaultStateLogger<SearchResultsState> { state -> describeSearchState(state) }

    viewModel<SearchResultsStore> {
        // The handle comes from the ViewModel's creation context supplied by Koin's viewModel DSL,
        // so each results store gets the one tied to its own owner.
        val savedStateHandle = get<SavedStateHandle>()
        // Each ViewModel starts from a new state; only advertisementParams is injected, and the
        // other fields keep their SearchResultsState defaults.
        val state = SearchResultsState(
            advertisementParams = get(),
        )
        // Every get() below resolves by the declared type of the matching buildStateHolder
        // parameter, so a missing definition for any of those types fails the whole ViewModel
        // creation.
        buildStateHolder(
            savedStateHandle = savedStateHandle,
            initialState = state,
            logger = searchResultsLogger,
            searchRepository = get(),
            searchRepositoryV2 = get(),
            featureFlags = get(),
            searchTracker = get(),
            sessionTracker = get(),
            feedEvent2 = get(),
            authorBlockingRepository = get(),
            feedEvent = get(),
            observeAuthorBlockingUseCase = get(),
            currentUserRepository = get(),
            remoteDataSource = get(),
            bindingDataSource = get(),
            searchAuthorBlockingSource = get(),
            profileAnalytics = get(),
            updateSearchStateUseCase = get(),
            loadSearchUseCase = get(),
            endlessSearchUseCase = get(),
        )
    }

    factory<ListPickerState>(named("Tag")) {
        buildFilterParams(this, it)
    }

    viewModel<TagsViewModel> {
        buildTagViewModel(this, it)
    }
}

private fun buildTagViewModel(
    scope: Scope,
    parametersHolder: ParametersHolder
): TagsViewModel = scope.run {
    // Forwards the caller's List<FilterOption> to the "Tag" ListPickerState factory, so the tag
    // screen starts with those options marked as added.
    TagsViewModel(
        initialState = get(named("Tag")) { parametersOf(parametersHolder.get<List<FilterOption>>()) },
        searchApi = get()
    )
}

private fun buildFilterParams(
    scope: Scope,
    parametersHolder: ParametersHolder
) = scope.run {
    val filters = parametersHolder.get<List<FilterOption>>()
    // Ids become Int and go into a HashSet, so duplicates collapse: options with ids 3, 3 and 7
    // give {3, 7}. Unlike buildSearchParams, no pageState is passed, so ListPickerState's default
    // applies.
    ListPickerState(addedItems = filters.map { it.id.toInt() }.toHashSet())
}

private fun buildSearchParams(
    scope: Scope,
    parametersHolder: ParametersHolder
) = scope.run {
    // Same id set as the "Tag" recipe, but with a new RequestPage as the starting page state.
    ListPickerState(
        pageState = RequestPage(),
        addedItems = parametersHolder.get<List<FilterOption>>().map { it.id.toInt() }.toHashSet()
    )
}

// String form of the state with the items of both result lists passed through toLoggable
private fun describeSearchState(state: SearchResultsState): String {
    // copy leaves the live state untouched; only the string built for the log carries the loggable
    // entities.
    val secondaryResults = state.endlessSearchPageState.copy(
        entities = state.endlessSearchPageState.entities.map { toLoggable(it) }
    )
    return state.copy(
        pageState = state.pageState.copy(
            entities = state.pageState.entities.map { toLoggable(it) }
        ),
        endlessSearchPageState = secondaryResults,
    ).toString()
}

/**
 * The names change on the way through: feedEvent2 becomes contentEvent, feedEvent becomes
 * feedEvent3, and the singleton SearchStateRepository is passed as searchRepository, separate from
 * the SearchResultsRepository.
 */
private fun buildStateHolder(
    savedStateHandle: SavedStateHandle,
    initialState: SearchResultsState,
    logger: StateLogger<SearchResultsState>,
    searchRepository: SearchStateRepository,
    searchRepositoryV2: SearchResultsRepository,
    featureFlags: FeatureToggle,
    searchTracker: SearchTracker,
    sessionTracker: SearchSuggestionEvent,
    feedEvent2: UgcPolicyAnalytics,
    authorBlockingRepository: AuthorBlockingRepository,
    feedEvent: EndlessFeedAnalytics,
    observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    currentUserRepository: CurrentUserRepository,
    remoteDataSource: UserProfileRepository,
    bindingDataSource: ToggleSubscriptionUseCase,
    searchAuthorBlockingSource: SearchAuthorBlockingSource,
    profileAnalytics: ProfileAnalytics,
    updateSearchStateUseCase: UpdateSearchStateUseCase,
    loadSearchUseCase: LoadSearchUseCase,
    endlessSearchUseCase: LoadEndlessSearchUseCase
) = SearchResultsStore(
    savedStateHandle = savedStateHandle,
    initialState = initialState,
    logger = logger,
    searchRepository = searchRepository,
    featureFlags = featureFlags,
    searchRepositoryV2 = searchRepositoryV2,
    searchTracker = searchTracker,
    sessionTracker = sessionTracker,
    contentEvent = feedEvent2,
    blockedProfileRepository = authorBlockingRepository,
    feedEvent3 = feedEvent,
    observeAuthorBlockingUseCase = observeAuthorBlockingUseCase,
    currentUserRepository = currentUserRepository,
    remoteDataSource = remoteDataSource,
    bindingSource = bindingDataSource,
    searchAuthorBlockingSource = searchAuthorBlockingSource,
    profileAnalytics = profileAnalytics,
    updateSearchStateUseCase = updateSearchStateUseCase,
    loadSearchUseCase = loadSearchUseCase,
    endlessSearchUseCase = endlessSearchUseCase
)

private fun buildProductListViewModel(
    scope: Scope,
    parametersHolder: ParametersHolder
): SearchFiltersStore = scope.run {
    // The SearchResultsStore comes from the caller's parameters, not from a Koin definition, so
    // the filters store acts on the results store the caller already holds. Creating it without
    // that parameter fails.
    SearchFiltersStore(
        searchResultsStore = parametersHolder.get<SearchResultsStore>(),
        searchFiltersRouter = get(),
        searchAnalytics = get(),
        loadFiltersUseCase = get(),
        clearFiltersUseCase = get()
    )
}

private fun buildPickerViewModel(
    scope: Scope,
    parametersHolder: ParametersHolder
) = scope.run {
    // The caller's holder must contain both a List<FilterOption> and a String. Each is taken out
    // by type and re-wrapped, so each "search" definition receives a holder with only the value it
    // reads.
    ProductStore(
        initialState = get(named("search")) { wrapListParams(parametersHolder) },
        productsInteractor = get(named("search")) { wrapStringParams(parametersHolder) },
    )
}

/**
 * A new holder holding just the String, which buildQueryHandler reads as categoryId.
 */
private fun wrapStringParams(parametersHolder: ParametersHolder): ParametersHolder =
    parametersOf(parametersHolder.get<String>())

/**
 * A new holder holding just the option list, which buildSearchParams turns into the added-id set.
 */
private fun wrapListParams(parametersHolder: ParametersHolder): ParametersHolder =
    parametersOf(parametersHolder.get<List<FilterOption>>())

private fun buildQueryHandler(
    scope: Scope,
    parametersHolder: ParametersHolder
) = scope.run {
    // Each resolution builds its own interactor bound to one categoryId; a picker opened with a
    // different String gets a separate instance.
    ProductSearchInteractor(
        searchApi = get(),
        categoryId = parametersHolder.get<String>(),
    )
}
