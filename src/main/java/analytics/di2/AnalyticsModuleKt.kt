/*
 * Builds one Koin module that wires the random-recipe screen. The RandomRecipeStore view model
 * resolves five use-case objects and a SearchRepository from the scope. Each of those five is
 * built by a helper from whatever is bound to FridgeEvent, and that binding is a fresh ButtonText
 * each time. ButtonText in turn resolves the shared Author and ButtonState singletons plus a
 * PreferenceStore. Definitions are resolved lazily, so a missing binding only fails when the view
 * model is first created.
 */
package analytics.di2

import app.interaction.AdapterHandler
import app.interaction.Interaction
import app.network.api.RecipeService
import app.preferences.PreferenceStore
import app.randomrecipe.FridgeEvent
import app.randomrecipe.GetRandomRecipeUseCase
import app.randomrecipe.RandomRecipeAvailability
import app.randomrecipe.RandomRecipeReset
import app.randomrecipe.RecipeCacheSaver
import app.randomrecipe.RecipeSource
import app.randomrecipe.data.ArticleItem
import app.randomrecipe.data.Author
import app.randomrecipe.data.Breadcrumb
import app.randomrecipe.data.ButtonState
import app.randomrecipe.data.ButtonText
import app.randomrecipe.ui.RandomRecipeStore
import app.search.SearchRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind

/**
 * Runs once when this file's class is initialised, so every getModule call returns the same Module
 * and the definitions are never registered twice.
 */
private val module = Module().apply { defineModule() }

fun getModule(): Module {
    return module
}

private fun Module.defineModule() {
    // Определяем зависимости здесь

    // RandomRecipeStore
    viewModel { createViewModel(this, it) }

    // ButtonText
    factory {
        // The arguments are resolved by type from the scope. The bind below makes this the answer
        // to every get<FridgeEvent>() in the helpers, and as a factory it is rebuilt on each of
        // those calls.
        ButtonText(
            breadcrumb = get(),
            articleItem = get(),
            preferenceStore = get(),
        )
    } bind FridgeEvent::class

    // Author
    single { Author() } bind ArticleItem::class

    // ButtonState
    single {
        // As a single, one ButtonState is shared by every ButtonText that asks for a Breadcrumb.
        ButtonState(
            recipeService = get<RecipeService>(),
        )
    } bind Breadcrumb::class

    // AdapterHandler
    factory { createAdapters(this, it) } bind Interaction::class

    // GetRandomRecipeUseCase
    factory { createAnalyticsHandler(this, it) }

    // RecipeSource
    factory { createEventPresenter(this, it) }

    // RecipeCacheSaver
    factory { createEventStore(this, it) }

    // RandomRecipeAvailability
    factory { createEventRepository(this, it) }

    // RandomRecipeReset
    factory { createEventTracker(this, it) }
}


/* HELPERS */
private fun createViewModel(
    scope: Scope,
    params: ParametersHolder,
): RandomRecipeStore {
    // SearchRepository has no definition in this module, so another loaded module must provide it
    // or creation throws.
    return RandomRecipeStore(
        getRandomRecipeUseCase = scope.get<GetRandomRecipeUseCase>(),

        getPreviousRandomRecipeUseCase = scope.get<RecipeSource>(),

        setPreviousRandomRecipeUseCase = scope.get<RecipeCacheSaver>(),

        getRandomRecipeHintVisibilityUseCase = scope.get<RandomRecipeAvailability>(),

        hideRandomRecipeHintUseCase = scope.get<RandomRecipeReset>(),

        searchRepository = scope.get<SearchRepository>()
    )
}

/**
 * Every helper takes the definition lambda's scope and parameters but reads only the scope.
 */
private fun createAdapters(
    scope: Scope,
    params: ParametersHolder,
): AdapterHandler {
    // Resolution fails unless a List is registered under exactly this qualifier name.
    return AdapterHandler(
        adapters = scope.get(named("FoodRuAnalyticAdapters"))
    )
}

private fun createAnalyticsHandler(
    scope: Scope,
    params: ParametersHolder,
): GetRandomRecipeUseCase {
    // This and the four helpers below share one shape: each wraps its own new FridgeEvent
    // instance, so no two use cases share a ButtonText.
    return GetRandomRecipeUseCase(
        randomRecipeRepository = scope.get<FridgeEvent>(),
    )
}

private fun createEventPresenter(
    scope: Scope,
    params: ParametersHolder,
): RecipeSource {
    return RecipeSource(
        randomRecipeRepository = scope.get<FridgeEvent>(),
    )
}

private fun createEventStore(
    scope: Scope,
    params: ParametersHolder,
): RecipeCacheSaver {
    return RecipeCacheSaver(
        randomRecipeRepository = scope.get<FridgeEvent>(),
    )
}

private fun createEventRepository(
    scope: Scope,
    params: ParametersHolder,
): RandomRecipeAvailability {
    return RandomRecipeAvailability(
        randomRecipeRepository = scope.get<FridgeEvent>(),
    )
}

private fun createEventTracker(
    scope: Scope,
    params: ParametersHolder,
): RandomRecipeReset {
    return RandomRecipeReset(
        randomRecipeRepository = scope.get<FridgeEvent>(),
    )
}
