package app.recipe3

import app.screens.Screen
import app.config.ConfigSectionHolder
import app.feed.EventTracker
import app.feed.FeedEventTracker
import app.ui4.ViewModelScope as DefaultStateLogger
import app.ui4.StateListener as StateLogger
import app.network.api.ShoppingListApi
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
    // The tracker is bound to EventTracker as well, so both types resolve to this one shared
    // instance.
    single { createFeedEventTracker() } bind EventTracker::class
    factory<RecipeNavigator> { params -> createRecipeNavigator(params) }
    // One logger instance is shared by every recipe store built from this module.
    val stateLogger: StateLogger<RecipeState> = DefaultStateLogger(mapToModel = ::stateToString)
    factory<RecipeMviHandler> { createRecipeHandler() }
    factory { ConfigSectionHolder(get()) }
    // Each resolution builds a new store; only the captured stateLogger is shared between stores.
    viewModel { params -> createRecipeStoreViewModel(stateLogger, params) }
    viewModel { params -> createRecipeStateViewModel(params) }
  }

/**
 * The adapter list must be registered under exactly this name, or resolution fails.
 */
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

/**
 * Both the store and the portions state come from the caller's parameters, so the caller must pass
 * both.
 */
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
    // The shopping list lookup runs on the resolving thread. Because the handler is a factory, it
    // runs again on every injection.
    val shoppingListId: String = get<ShoppingListApi>().getShoppingLists()
    return RecipeInteractorImpl(
      shoppingListParam = get(),
      recipeApi = get(),
      shoppingListApi = get(),
      advTracker = get(),
      shoppingListId = shoppingListId,
      toggleState = get(),
      commentsRepository = get(),
      addFavoriteUseCase = get(),
      remFavoriteUseCase = get(),
      currentUserRepository = get(),
      tooltipPreferences = get(),
    )
  }
