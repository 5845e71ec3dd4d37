/*
 * Runs the shopping-list screen as an MVI store. Each action is reduced at once to an immediate
 * state, while network work runs in viewModelScope coroutines that later dispatch a Data action
 * carrying the interactor's result. Data replaces the whole state and resets the loading, error
 * and pending-product fields. Failures reach one of two exception handlers, which dispatch Error
 * or AddShoppingListError. Start fetches only when the toggle is enabled, and onFindRecipe sits
 * outside the reducer, sending analytics and applying a recipes search filter.
 */
package ru.x5.shopping_list.impl.presentation.list.mvi

import androidx.lifecycle.viewModelScope
import app.analytics2.ShoppingListEvent
import app.error.AppError
import app.error.mapError
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.network.api.ShoppingListApi
import app.search.SearchState
import app.shopping.ShoppingListItem
import app.toggle.ToggleState
import app.ui4.MviViewModel
import addproduct.ShoppingListInteractorImpl
import addproduct.ShoppingListState
import app.materials4.MaterialTypeFilterRadioButton
import app.search.SearchRepository
import repository.ShoppingListRepository
import unnamed.applySearchState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import shopping.list.model.RecipeShoppingProductsRequest

/**
 * The authStore constructor parameter is stored in a field through init. The other repository and
 * API parameters are only handed to the interactor.
 */
class ShoppingListStore(
    initialState: ShoppingListState,
    foodContentShoppingListApi: ShoppingListApi,
    authStore: ToggleState,
    shoppingListRepository: ShoppingListRepository,
    private val shoppingListAnalytics: ShoppingListEvent,
    private val searchRepository: SearchRepository,
) : MviViewModel<ShoppingListState, ShoppingListAction>(initialState) {
    /**
     * The interactor gets its analytics from Koin through the nested provider, not from the
     * injected shoppingListAnalytics, which only onFindRecipe uses.
     */
    private val interactor = ShoppingListInteractorImpl(
        foodContentShoppingListApi,
        analytics = ShoppingListAnalyticsProvider().analytics,
        shoppingListRepository = shoppingListRepository
    )
    private val authStore: ToggleState
    /**
     * Any uncaught exception in a coroutine launched with this handler is mapped with mapError and
     * dispatched as Error, which also ends loading and drops deletedProduct and selectedProduct.
     */
    private val coLauncher = CoroutineExceptionHandler { _, exc ->
        dispatch(ShoppingListAction.Error(exc.mapError()))
    }
    /**
     * Used for the mark, unmark and add-products flows, so their failures land in
     * addShoppingListError rather than error.
     */
    private val coLauncherAddShoppinglist = CoroutineExceptionHandler { _, exc ->
        dispatch(ShoppingListAction.AddShoppingListError(exc.mapError()))
    }

    init {
        this.authStore = authStore
    }

    /**
     * Must return synchronously, so asynchronous branches return the current or a lightly changed
     * state and rely on a later Data or error action for the real result.
     */
    override fun reduce(
        state: ShoppingListState,
        action: ShoppingListAction
    ): ShoppingListState = when (action) {
        is ShoppingListAction.Error -> state.copy(
            error = action.error,
            isLoading = false,
            isAddingProducts = false,
            deletedProduct = null,
            selectedProduct = null,
        )
        is ShoppingListAction.AddShoppingListError -> state.copy(
            isLoading = false,
            isAddingProducts = false,
            addShoppingListError = action.error,
            deletedProduct = null,
            selectedProduct = null,
        )
        is ShoppingListAction.Data -> {
            // The incoming state replaces the current one entirely, so fields changed by other
            // actions after the coroutine captured its snapshot are overwritten.
            action.state.copy(
                isLoading = false,
                addShoppingListError = null,
                error = null,
                isAddingProducts = false,
                deletedProduct = null,
                selectedProduct = null,
            )
        }

        is ShoppingListAction.ErrorClear -> {
            // The cleared state is built from the snapshot taken now but arrives only as a later
            // Data action, so this reduction returns the state unchanged.
            viewModelScope.launch(coLauncher) {
                dispatch(
                    ShoppingListAction.Data(
                        state.copy(error = null, addShoppingListError = null, isAddingProducts = false)
                    )
                )
            }
            state
        }
        is ShoppingListAction.CreateShoppingList -> createShoppingList(
            viewModelScope,
            state
        )
        is ShoppingListAction.Start -> start(viewModelScope, state, action.position, action.fetch)
        is ShoppingListAction.DeleteProduct -> deleteProduct(viewModelScope, state, action.product)
        is ShoppingListAction.ClearShoppingList -> {
            viewModelScope.launch(coLauncher) {
                dispatch(ShoppingListAction.Data(clear(state)))
            }
            // This equals the current state; the cleared list arrives through Data.
            state.copy()
        }
        is ShoppingListAction.AddProductsInShoppingList -> addProducts(
            viewModelScope,
            action.productCount,
            action.position,
            state
        )
        is ShoppingListAction.MarkProduct -> selectProduct(viewModelScope, action.product, state, true)
        is ShoppingListAction.UnMarkProduct -> selectProduct(viewModelScope, action.product, state, false)
    }

    private fun createShoppingList(
        scope: CoroutineScope,
        state: ShoppingListState
    ): ShoppingListState {
        scope.launch(coLauncher) {
            dispatch(ShoppingListAction.Data(create(state)))
        }
        return state
    }

    private fun start(
        scope: CoroutineScope,
        state: ShoppingListState,
        position: Int?,
        checkProductsLimit: Boolean
    ): ShoppingListState {
        // When the toggle is off, no fetch happens and the state is only flagged as started.
        return if (authStore.isEnabled) {
            scope.launch(coLauncher) {
                // isStarted is set on the fetched result because Data replaces the whole state,
                // and the flag would otherwise be lost.
                val result = fetchShoppingList(state).copy(isStarted = true)
                if (checkProductsLimit) {
                    // Without a product count there is nothing to add, so report a failure
                    state.productCount?.let {
                        // The product count comes from the state before fetching. The loading
                        // state that addProducts returns is discarded here, and its later Data
                        // carries the fetched result with the products added.
                        addProducts(
                            this,
                            it.toInt(),
                            position,
                            result,
                        )
                    } ?: dispatch(ShoppingListAction.Error(AppError.GeneralFailure.UnknownReason))
                } else {
                    dispatch(ShoppingListAction.Data(result))
                }
            }
            state
        } else {
            state.copy(
                isStarted = true
            )
        }
    }

    /**
     * These wrappers delegate straight to the interactor, and each returns the whole next state
     * derived from the one passed in.
     */
    private suspend fun fetchShoppingList(state: ShoppingListState): ShoppingListState =
        interactor.getShoppingList(state)

    private suspend fun clear(state: ShoppingListState): ShoppingListState =
        interactor.clearShoppingList(state)

    private suspend fun create(state: ShoppingListState): ShoppingListState =
        interactor.createShoppingList(state)

    private suspend fun unMarkProduct(
        product: ShoppingListItem,
        state: ShoppingListState
    ): ShoppingListState =
        interactor.unMarkProduct(product, state)

    private suspend fun markProduct(
        product: ShoppingListItem,
        state: ShoppingListState
    ): ShoppingListState =
        interactor.markProduct(product, state)

    /**
     * Marks or unmarks through the interactor. Success arrives as Data, and failure arrives as
     * AddShoppingListError; both clear selectedProduct.
     */
    private fun selectProduct(
        scope: CoroutineScope,
        product: ShoppingListItem,
        state: ShoppingListState,
        isMarked: Boolean
    ): ShoppingListState {
        scope.launch(coLauncherAddShoppinglist) {
            val newState = if (isMarked) {
                markProduct(product, state)
            } else {
                unMarkProduct(product, state)
            }
            dispatch(ShoppingListAction.Data(newState))
        }
        // The product is shown as selected immediately, before the interactor call finishes.
        return state.copy(selectedProduct = product)
    }

    private suspend fun deleteProduct(
        state: ShoppingListState,
        product: ShoppingListItem
    ): ShoppingListState =
        interactor.deleteProduct(state, product)

    /**
     * Launches the suspend overload above and dispatches its result. Failure goes to Error.
     */
    private fun deleteProduct(
        scope: CoroutineScope,
        state: ShoppingListState,
        product: ShoppingListItem
    ): ShoppingListState {
        scope.launch(coLauncher) {
            dispatch(ShoppingListAction.Data(deleteProduct(state, product)))
        }
        // deletedProduct stays set only until the Data or Error action resets it to null.
        return state.copy(deletedProduct = product)
    }


    private suspend fun addProducts(
        state: ShoppingListState,
        recipeShoppingProductsRequest: RecipeShoppingProductsRequest
    ): ShoppingListState = interactor.addProducts(state, recipeShoppingProductsRequest)

    /**
     * For example, amount 3 with position 2 sends RecipeShoppingProductsRequest(3, serving = 2). A
     * null position passes a null serving.
     */
    private fun addProducts(
        scope: CoroutineScope,
        amount: Int,
        position: Int?,
        state: ShoppingListState
    ): ShoppingListState {
        scope.launch(coLauncherAddShoppinglist) {
            val newState = addProducts(
                state,
                RecipeShoppingProductsRequest(amount, serving = position)
            )
            dispatch(ShoppingListAction.Data(newState.copy(isAddingProducts = false)))
        }
        // The returned state shows loading at once, and the later Data resets both flags.
        return state.copy(isLoading = true, isAddingProducts = true)
    }

    /**
     * Sends a FIND_RECIPE click event, then applies a search state filtered to recipes through the
     * search repository. It does not touch the store's state.
     */
    fun onFindRecipe() {
        shoppingListAnalytics.onEvent(
            ShoppingListEvent.Interaction.ClickOnAddProductOrFindRecipe(
                ShoppingListEvent.ActionType.FIND_RECIPE
            )
        )
        applySearchState(searchRepository,
            SearchState(
                materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter
            )
        )
    }

    /**
     * Resolves ShoppingListEvent from Koin when it is constructed, which happens once, during the
     * store's field initialization.
     */
    private class ShoppingListAnalyticsProvider : KoinComponent {
        val analytics: ShoppingListEvent = get()
    }
}
