/*
 * Wires the article screen into Koin by registering three definitions. One is a factory that
 * builds an Authorizer from an Activity parameter. Another is a factory for the article data
 * source. The last is a view model that assembles an ArticleStore from its initial state, a shared
 * state logger, a bundle of screen dependencies, the data source and two interactors. Callers must
 * pass the view model an Authorizer and an Int article id as parameters, and it resolves
 * everything else from the scope.
 */
package app.article.compose

import android.app.Activity
import app.ads.ArticleProgressBarConfig
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ReadMoreTracker
import app.analytics2.ScrollTracker
import app.api.ArticleApi
import app.article2.ArticleDataSource
import app.article2.ArticleDataSourceImpl
import app.article2.ArticleRouterImpl
import app.article2.ArticleScreenDependencies
import app.article2.ArticleState
import app.article2.Authorizer
import app.config.ConfigSectionHolder
import author.blocking.repository.AuthorBlockingRepository
import app.comments.repository.CommentsRepository
import app.config.ConfigRepository
import currentuser.CurrentUserRepository
import devtools.DevToolsRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.search.SearchFiltersRouter
import app.ui4.DefaultStateLogger
import app.ui4.StateListener as StoreLogger
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.preferences.StateHolder
import app.rating.RatingMaterialInteractor
import app.readmore.ReadMoreInteractor
import app.readmore.ReadMoreRouter
import app.screens.Screen
import app.storage3.RatingRepository
import app.toggle.ToggleState
import app.tooltip.TooltipPreferences
import auth.ui.AuthStartingManager
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import favorites.AddFavoriteUseCase
import favorites.FavoritesRepository
import favorites.RemoveFavoriteUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.x5.feature_article.mvi.ArticleStore

/**
 * Koin calls defineArticleModule with the new module as the receiver argument, so every definition
 * below is added when the module is built.
 */
val articleModule: Module = module(moduleDeclaration = ::defineArticleModule)

/**
 * The state logger is created once per module definition, so every ArticleStore built from this
 * module shares the same instance.
 */
private fun defineArticleModule(module: Module) {
    // Resolving this definition fails unless the caller supplies an Activity parameter, because
    // buildArticleEnvironment reads it from params rather than from the scope.
    module.factory<Authorizer> { params -> buildArticleEnvironment(this, params) }
    // Formats the store state for logging
    val stateLogger: StoreLogger<ArticleState> =
        DefaultStateLogger(mapToModel = { state: ArticleState -> state.copy().toString() })
    // As a factory, this gives each resolution a new data source, including the one that
    // buildArticleViewModel resolves.
    module.factory<ArticleDataSource> { buildArticleDependencies(this) }
    // The view model definition requires both an Authorizer and an Int in its parameters, and
    // buildArticleViewModel reads both from params.
    module.viewModel<ArticleStore> { params -> buildArticleViewModel(stateLogger, this, params) }
}

private fun buildArticleEnvironment(
    scope: Scope,
    params: ParametersHolder,
): Authorizer {
    // The navigation presenter comes from the container, while the Activity must come from the
    // caller, since Koin cannot supply the current Activity here.
    val presenter: AuthStartingManager = scope.get()
    val activity: Activity = params.get()

    return ArticleRouterImpl(presenter, activity)
}

private fun buildArticleDependencies(
    scope: Scope,
): ArticleDataSource {
    // The base URL set in DevToolsRepository is read once, when the data source is built, and is
    // passed positionally as ArticleDataSourceImpl's fourth argument.
    val config = scope.get<DevToolsRepository>().baseUrl
    val favoritesSpi: FavoriteService = scope.get()
    val advDescriptionApi: AdvDescriptionApi = scope.get()
    val commentService: CommentsRepository = scope.get()
    val stateRepository: StateHolder = scope.get()
    val addFavorite: AddFavoriteUseCase = scope.get()
    val removeFavorite: RemoveFavoriteUseCase = scope.get()
    val articleApi: ArticleApi = scope.get()
    val currentUserRepository: CurrentUserRepository = scope.get()
    val tooltipPreferences: TooltipPreferences = scope.get()

    // The arguments are positional, so their order must match the ArticleDataSourceImpl
    // constructor.
    return ArticleDataSourceImpl(
        articleApi,
        advDescriptionApi,
        favoritesSpi,
        config,
        commentService,
        stateRepository,
        addFavorite,
        removeFavorite,
        currentUserRepository,
        tooltipPreferences,
    )
}

private fun buildArticleViewModel(
    stateLogger: StoreLogger<ArticleState>,
    scope: Scope,
    params: ParametersHolder,
): ArticleStore {
    val config = scope.get<ConfigRepository>().config.value

    val adapterLinksTracker: ItemListener = scope.get()
    val expandableState: ToggleState = scope.get()
    // The read-more tracker is resolved with the article screen's view name as its parameter.
    val readMoreTracker: ReadMoreTracker = scope.get { parametersOf(Screen.ARTICLE.viewName) }
    val recipeFormRouter: SearchFiltersRouter = scope.get()
    val readMoreRouter: ReadMoreRouter = scope.get()
    // The router is taken from the caller's parameters rather than the scope, so the store shares
    // the same Authorizer instance that the screen uses.
    val authorizer: Authorizer = params.get()
    val configRepository: ConfigRepository = scope.get()
    val commentsRepository: CommentsRepository = scope.get()
    val scrollTracker: ScrollTracker = scope.get()
    val route: StateHolder = scope.get()
    val provider: FavoritesRepository = scope.get()
    val localDataSource: RatingRepository = scope.get()
    val remoteDataSource: UserProfileRepository = scope.get()
    val profileAnalytics: ProfileAnalytics = scope.get()
    val uiEventRegistry: AuthorBlockingRepository = scope.get()
    val uiEventDao: UgcPolicyAnalytics = scope.get()
    val tooltipPreferences: TooltipPreferences = scope.get()
    val getBlockedAuthorsUseCase: ObserveAuthorBlockingUseCase = scope.get()
    val navigator: ToggleSubscriptionUseCase = scope.get()
    val sectionHolder: ConfigSectionHolder = scope.get()

    // The locals are passed by parameter name, so the bundle's field names decide each value's
    // role, not the names of the local variables.
    val useCases = ArticleScreenDependencies(
        rateAnalytics = adapterLinksTracker,
        authStore = expandableState,
        configRepository = configRepository,
        readMoreAnalytics = readMoreTracker,
        searchFiltersRouter = recipeFormRouter,
        readMoreRouter = readMoreRouter,
        articleRouter = authorizer,
        commentsRepository = commentsRepository,
        materialAnalytics = scrollTracker,
        userPreferencesManager = route,
        favoritesRepository = provider,
        ratingRepository = localDataSource,
        userProfileRepository = remoteDataSource,
        profilePublicAnalytics = profileAnalytics,
        authorBlockingRepository = uiEventRegistry,
        ugcPolicyAnalytics = uiEventDao,
        tooltipManager = tooltipPreferences,
        observeAuthorBlockingUseCase = getBlockedAuthorsUseCase,
        toggleSubscriptionToAuthorUseCase = navigator,
        getReadMoreBlockConfigUseCase = sectionHolder,
    )

    // The article id is the Int supplied in the view model parameters, and it seeds the store's
    // state.
    val articleId: Int = params.get()
    // The store starts with no error and no current user, and its progress-bar flag is read from
    // ArticleProgressBarConfig at build time.
    val initialState = ArticleState(
        articleId = articleId,
        advertisementParams = scope.get(),
        error = null,
        currentUserId = null,
        shouldShowProgressBar = scope.get<ArticleProgressBarConfig>().isActive,
    )
    // Because of the factory registered above, this store gets its own ArticleDataSourceImpl
    // instance.
    val articleDataSource: ArticleDataSource = scope.get()
    val readMoreInteractor: ReadMoreInteractor = scope.get()
    val materialInteractor: RatingMaterialInteractor = scope.get()

    return ArticleStore(
        initialState,
        stateLogger,
        useCases,
        articleDataSource,
        readMoreInteractor,
        materialInteractor,
    )
}
