/*
 * A view model for a screen that shows a randomly drawn recipe. It turns screen events into
 * StateStore updates, and each event runs in viewModelScope. Loading passes the current recipe to
 * the use case and records whether a saved previous recipe exists. Opening a recipe saves it
 * through the cache saver before navigating, and onCleared clears that saved recipe by saving
 * null.
 */
package app.randomrecipe.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.mapError
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.randomrecipe.GetRandomRecipeUseCase
import app.randomrecipe.RandomRecipe
import app.randomrecipe.RandomRecipeAvailability
import app.randomrecipe.RandomRecipeReset
import app.randomrecipe.RecipeCacheSaver
import app.randomrecipe.RecipeSource
import app.search.SearchRepository
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import kotlinx.coroutines.launch

class RandomRecipeStore(
    private val getRandomRecipeUseCase: GetRandomRecipeUseCase,
    private val getPreviousRandomRecipeUseCase: RecipeSource,
    private val setPreviousRandomRecipeUseCase: RecipeCacheSaver,
    getRandomRecipeHintVisibilityUseCase: RandomRecipeAvailability,
    private val hideRandomRecipeHintUseCase: RandomRecipeReset,
    private val searchRepository: SearchRepository,
) : ViewModel() {
    /**
     * Hint visibility is read only once, when the store is built, and afterwards changes only
     * through HideHint.
     */
    val state = StateStore(
        RandomRecipeState.initial(
            shouldShowHint = getRandomRecipeHintVisibilityUseCase.isAvailable(),
        ),
    )
    /**
     * One-shot effects for the screen; here they are sent only when a load fails while a recipe is
     * already shown.
     */
    val effects: SingleEventChannel<RandomRecipeEffect> = SingleEventChannel()

    override fun onCleared() {
        super.onCleared()
        // Saving null clears the recipe that OpenRecipe kept.
        setPreviousRandomRecipeUseCase.save(null)
    }

    fun onViewEvent(event: RandomRecipeEvent) {
        // Each event runs in its own coroutine, so other events can change state while a
        // RequestRecipe is still loading.
        viewModelScope.launch {
            when (event) {
                is RandomRecipeEvent.RequestRecipe -> loadRandomRecipe(
                    previousRecipe = getPreviousRandomRecipeUseCase.getRandomRecipe(),
                    currentRecipe = state.state.randomRecipe,
                )

                is RandomRecipeEvent.ShowPreviousRecipe -> {
                    val previousRecipe = getPreviousRandomRecipeUseCase.getRandomRecipe()
                    // If nothing was saved, the event does nothing; otherwise the saved recipe
                    // replaces the current one and any error is cleared.
                    if (previousRecipe != null) {
                        state.updateState {
                            it.copy(randomRecipe = previousRecipe, hasPreviousRecipe = false, error = null)
                        }
                    }
                }

                is RandomRecipeEvent.Close -> NavDispatcher.navigateBack()
                is RandomRecipeEvent.HideHint -> {
                    // The hint is reset through the use case first, then hidden in state.
                    hideRandomRecipeHintUseCase.reset()
                    state.updateState { it.copy(shouldShowHint = false) }
                }

                is RandomRecipeEvent.OpenRecipe -> state.updateState {
                    // Saving and navigation run inside the update lambda; with no recipe shown
                    // neither happens, yet isRecipeOpened still becomes true.
                    it.randomRecipe?.let { recipe ->
                        setPreviousRandomRecipeUseCase.save(recipe)
                        NavDispatcher.navigate(Route.Recipe.buildPath(recipe.recipeId))
                    }
                    it.copy(isRecipeOpened = true)
                }
            }
        }
    }

    private suspend fun loadRandomRecipe(
        previousRecipe: RandomRecipe?,
        currentRecipe: RandomRecipe?,
    ) {
        // isLoading is set before the suspend call, and both the success and the failure path
        // clear it again.
        state.updateState { it.copy(isLoading = true) }
        val result = getRandomRecipeUseCase(currentRecipe)
        result.onSuccess { recipe ->
            state.updateState {
                // hasPreviousRecipe reflects what was saved when the event arrived. For example,
                // after opening recipe A and coming back, the saved value is A, so the next draw
                // sets it to true.
                it.copy(
                    randomRecipe = recipe,
                    isLoading = false,
                    hasPreviousRecipe = previousRecipe != null,
                    isRecipeOpened = false,
                    error = null,
                )
            }
        }
        result.onFailure { e ->
            // With no recipe on screen the error replaces it, otherwise it is reported as an effect
            if (state.state.randomRecipe == null) {
                // mapError turns the throwable into the value kept in the state's error field.
                state.updateState { it.copy(error = e.mapError(), isLoading = false) }
            } else {
                state.updateState { it.copy(isLoading = false) }
                effects.send(RandomRecipeEffect.ShowError)
            }
        }
    }
}
