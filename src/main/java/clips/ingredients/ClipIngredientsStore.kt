/*
 * Loads one recipe's ingredients for a clips screen and decides what its accent button does.
 * Creating the store starts loadRecipe. It marks the state as loading, fetches the recipe and
 * checks the cart in parallel, logs an analytics event and writes the combined result through
 * buildState. The fetched recipe is kept in a field that onAccentButtonClick reads, so clicks
 * before the first load completes do nothing. A click opens the cart when recipe products are
 * already there. Otherwise it goes to the purchase route for the current store, or to address
 * selection.
 */
package clips.ingredients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.EventTrackerWithErrors
import app.analytics2.EventTrackerWithErrors.VerticalFeedEvent
import app.article.ContentKeys
import app.article.ContentType
import app.edge.Ingredient as EdgeIngredient
import app.error.mapError
import app.feed.EventTracker
import app.location.LocationStorage
import kotlinx.collections.immutable.toImmutableList
import app.navigation2.ChooseDeliveryAddress as ChooseDeliveryAddressRoute
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import kotlinx.collections.immutable.ImmutableList
import app.screens.Screen
import app.settings2.StateStore
import belrodex.StoreAnalytics
import app.storecart2.StoreCartRepository
import content.models.RecipeDTO as RecipeDto
import materials.MaterialsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ClipIngredientsStore(
    recipeId: Int,
    private val buyButtonEnabled: Boolean,
    private val materialsRepository: MaterialsRepository,
    private val storeCartRepository: StoreCartRepository,
    private val locationStorage: LocationStorage,
    private val clipsAnalytics: EventTrackerWithErrors,
    private val recipeAnalytics: EventTracker,
    private val storeCoreAnalytics: StoreAnalytics
) : ViewModel() {

    /**
     * Set only after a successful load. While it is null, onAccentButtonClick returns at once.
     */
    private var recipe: RecipeDto? = null

    // StateStore for managing ClipIngredientViewState
    val state = StateStore(
        initState = ClipIngredientViewState(recipeId),
        errorHandler = ::handleError
    )

    // True if any cart item of the current store belongs to this recipe
    private suspend fun checkIsProductsInCart(): Boolean {
        // With no stored location there is no store cart to inspect, so the answer is false rather
        // than an error.
        val locationDetails =
            locationStorage.getLocation()
                ?: return false
        val recipeId = state.state.recipeId
        val cart = storeCartRepository.getCart(locationDetails.storeId)
        // Items whose recipes are null count as non-matching. For example, one item linked to
        // recipes 3 and 7 makes recipe 7 report true.
        return cart.items.values.any { item -> item.recipes?.any { recipe -> recipe.id == recipeId } == true }
    }

    private fun toIngredientList(recipe: RecipeDto): ImmutableList<EdgeIngredient> {
        // A missing main block contributes nothing. The main products come first, followed by
        // every optional block's products in block order.
        val mainIngredients = recipe.mainIngredientsBlock?.products ?: emptyList()

        val optionalIngredients = recipe.optionalIngredientsBlocks
            .flatMap { block ->
                block.products
            }

        val ingredients = mainIngredients + optionalIngredients

        // A missing custom measure or count falls back to an empty string or 0.0. Every ingredient
        // carries the recipe's measureCount as its servings.
        val edgeIngredients = ingredients.map { ingredient ->
            EdgeIngredient(
                id = ingredient.id,
                name = ingredient.title,
                measure = ingredient.weight,
                custom = ingredient.customMeasure ?: "",
                count = ingredient.customMeasureCount ?: 0.0,
                servings = recipe.measureCount,
            )
        }
        return edgeIngredients.toImmutableList()
    }

    /**
     * Clears loading so the screen leaves its loading state, while the ingredients and flags from
     * before stay as they were.
     */
    private fun toErrorState(
        error: Throwable,
        state: ClipIngredientViewState
    ) = state.copy(
        error = error.mapError(),
        loading = false,
    )

    /**
     * Drops any earlier error so a reload starts clean. The other fields keep their last values
     * until buildState replaces them.
     */
    private fun toLoadingState(state: ClipIngredientViewState) = state.copy(
        loading = true,
        error = null
    )

    /**
     * Registered as the StateStore errorHandler. It rewrites the current state through
     * toErrorState.
     */
    private fun handleError(error: Throwable) {
        state.updateState { toErrorState(error, it) }
    }

    private fun buildState(
        recipe: RecipeDto,
        isProductsInCart: Boolean,
        oldState: ClipIngredientViewState
    ): ClipIngredientViewState {
        val ingredients = toIngredientList(recipe)
        val supportedVkFeed = 45597
        val hiddenSupportedVkFeed = 194735
        // A recipe carrying either tag id always hides the buy button, whatever buyButtonEnabled
        // says. Otherwise that flag decides. Both branches clear loading and store the cart
        // result.
        val isSupportedVkFeed = recipe.tags.any { it.id == supportedVkFeed }
                || recipe.tags.any { it.id == hiddenSupportedVkFeed }
        if (isSupportedVkFeed)
            return oldState.copy(
                loading = false,
                ingredients = ingredients,
                showBuyButton = false,
                isProductsInCart = isProductsInCart
            )
        else return oldState.copy(
            loading = false,
            ingredients = ingredients,
            showBuyButton = buyButtonEnabled,  // Update the button state based on button enabled
            isProductsInCart = isProductsInCart
        )
    }

    /**
     * Runs after the properties above have been initialised, since Kotlin runs initialisers in
     * declaration order, so state exists when loadRecipe uses it.
     */
    init {
        loadRecipe()
    }

    fun loadRecipe() {
        state.updateState { toLoadingState(it) }
        viewModelScope.launch(state.errorScope) {
            // The recipe fetch and the cart check run concurrently inside one launch. The state is
            // written only after both have finished.
            val recipeAsync = async {
                materialsRepository.loadMaterialInfo(state.state.recipeId)
            }
            val isProductsInCartAsync = async {
                checkIsProductsInCart()
            }
            val recipe = recipeAsync.await()
            val products = isProductsInCartAsync.await()
            // Stored before the state update, so a click made once the new state shows already
            // finds the recipe.
            this@ClipIngredientsStore.recipe = recipe
            // Logged on every successful load, reloads included.
            clipsAnalytics.onEvent(
                VerticalFeedEvent.IngredientsPopupEvent(
                    ContentKeys.keyFor(
                        ContentType.RECIPE, recipe.id
                    )
                )
            )
            state.updateState {
                buildState(recipe, products, it)
            }
        }
    }

    fun onAccentButtonClick() {
        val recipe = recipe ?: return
        // The flag comes from the last load, so cart changes made elsewhere show up here only
        // after a reload.
        if (state.state.isProductsInCart) {
            storeCoreAnalytics.trackCartButtonClick(Screen.VIDEO_INGREDIENTS, null)
            NavDispatcher.navigateTo(Route2.NewCart.route)
            return
        }
        viewModelScope.launch {
            recipeAnalytics.velmeZaClick(recipe.id, Screen.VIDEO_INGREDIENTS)
            val locationDetails = locationStorage.getLocation()
            val storeId = locationDetails?.storeId
            val location = locationStorage.getState().value
            // Needs both a stored store id and a non-null current location state. A saved store id
            // with a null state value still leads to address selection.
            if (location != null && storeId != null) {
                NavDispatcher.navigateWithArgs(
                    Route2.VelmeZa.buildRoute(
                        state.state.recipeId,
                        recipe.measureCount,
                        storeId
                    )
                )
            } else {
                // Pops the current screen first, then opens address selection with true as its
                // argument.
                NavDispatcher.popBackStack()
                NavDispatcher.navigateWithArgs(ChooseDeliveryAddressRoute.buildRoute(true))
            }
        }
    }
}
