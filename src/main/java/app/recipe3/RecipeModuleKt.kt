/*
 * Registers the recipe feature's Koin definitions: analytics trackers, the navigator, the MVI
 * handler, a config holder and two view models. The recipe store definition builds
 * RecipeDependencies mostly from the container, takes some values from the caller's parameters,
 * and uses those values to seed the initial RecipeState. The portions reducer is built only from
 * caller parameters. Its caller must therefore first obtain a RecipeStore and pass it in together
 * with the portions state.
 */
package app.recipe3

import app.screens.Screen
import app.basket.ToBasketDialogAnalytics
import app.basket.ToBasketDialogTracker
import app.config.ConfigSectionHolder
import app.feed.EventTracker
import app.feed.FeedEventTracker
import app.ui4.DefaultStateLogger
import app.ui4.StateListener as StateLogger
import devtools.DevToolsRepository
import app.preferences.StateHolder
import app.recipe.details.PortionsIngredientsState
import app.recipe.details.RecipeDependencies
import app.recipe.details.RecipeInfo
import app.recipe.details.RecipeInteractorImpl
import app.recipe.details.RecipeMviHandler
import app.recipe.details.RecipeState
import app.recipe.details.UiState
import app.toggle.ToggleState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_recipe.mvi.PortionsReducer
import ru.x5.feature_recipe.mvi.RecipeStore

public val koinModule: Module =
  module {
    // A single shared tracker, also bound to EventTracker so that requests for either type get the
    // same instance.
    single { createFeedEventTracker() } bind EventTracker::class
    // Both trackers resolve their adapters by the same named qualifier, so the name must match the
    // one the adapters are registered under.
    factory<ToBasketDialogAnalytics> { ToBasketDialogTracker(adapters = get(named("FoodRuAnalyticAdapters"))) }
    // The router needs an Activity, which the container cannot supply, so callers must pass it in
    // parametersOf.
    factory<RecipeNavigator> { params -> createRecipeNavigator(params) }
    // One logger instance is shared by every recipe store built from this module.
    val stateLogger: StateLogger<RecipeState> = DefaultStateLogger(mapToModel = ::stateToString)
    factory<RecipeMviHandler> { createRecipeHandler() }
    factory { ConfigSectionHolder(get()) }
    // The store definition captures the stateLogger created above, when the module block runs.
    viewModel { params -> createRecipeStoreViewModel(stateLogger, params) }
    // Nothing is resolved from the container here, so a missing store or portions state in the
    // parameters fails resolution.
    viewModel { params -> createRecipeStateViewModel(params) }
  }

private fun Scope.createFeedEventTracker(): FeedEventTracker =
    FeedEventTracker(adapters = get(named("FoodRuAnalyticAdapters")))

private fun Scope.createRecipeNavigator(params: ParametersHolder): RecipeNavigator =
      RecipeRouter(
          authStartingManager = get(),
          activity = params.get(),
      )

private fun Scope.createRecipeStoreViewModel(
    stateLogger: StateLogger<RecipeState>,
    params: ParametersHolder
): RecipeStore {
    // The arguments are positional and resolved by type, so their order must follow the
    // RecipeDependencies constructor. One entry forwards Screen.RECIPE.viewName as a parameter to
    // its own definition.
    val dependencies = RecipeDependencies(
        get(),
        get(),
        get(),
        get(),
        // navigator handed over by the caller
        params.get(),
        get(),
        get(),
        get { parametersOf(Screen.RECIPE.viewName) },
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
    // The initial state takes the previous-clips flag and the recipe id from the caller's
    // parameters, and the advertisement parameters from the container.
    return RecipeStore(
        RecipeState(
            UiState(
                isPreviousClips = params.get(),
                advertisementParams = get(),
            ),
            RecipeInfo(recipeId = params.get()),
        ),
        stateLogger,
        dependencies,
        get(),
        get(),
        get(),
        get(),
    )
}

private fun createRecipeStateViewModel(
    params: ParametersHolder
): PortionsReducer {
    val portionsState: PortionsIngredientsState = params.get()
    val store: RecipeStore = params.get()
    return PortionsReducer(store, portionsState)
}

/**
 * Для стора.
 */
private fun stateToString(state: RecipeState): String = state.copy().toString()

private fun Scope.createRecipeHandler(): RecipeMviHandler {
    // The site's base address (share links) is read on resolution. Because the handler is a
    // factory, it is read again on every injection.
    val foodRuUrl: String = get<DevToolsRepository>().baseUrl
    return RecipeInteractorImpl(
      materialsApi = get(),
      foodContentFavoritesApi = get(),
      foodContentShoppingListApi = get(),
      marketingApi = get(),
      foodRuUrl = foodRuUrl,
      authStore = get(),
      commentsRepository = get(),
      addFavoriteUseCase = get(),
      removeFavoriteUseCase = get(),
      currentUserRepository = get(),
      tooltipManager = get(),
    )
  }
