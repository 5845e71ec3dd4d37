/*
 * Runs a subcategory screen's state as an MVI view model. reduce maps each action to a new state
 * at once, while loading, cart changes and analytics run as coroutines in viewModelScope and
 * report back by dispatching further actions such as Data, GoodsLoaded, Error or Warning. init
 * subscribes to the cart, store location and age confirmation, and each location emission
 * dispatches Start, which rebuilds the state from initialState. Adding or removing goods flags the
 * product at once and clears the flag with GoodsLoaded on both success and failure.
 * SubCategoryInteractor calls are delegated to dependencies.interactor.
 */
package ru.x5.feature_store.subcategory.mvi

import androidx.lifecycle.viewModelScope
import app.analytics4.CatalogLevel
import app.error.mapError
import app.mapping2.applyFlagToProducts
import app.mapping2.applyPrices
import app.screens.Screen
import app.store.subcategory.SubCategoryDependencies
import app.store.subcategory.SubCategoryInteractor
import app.store.subcategory.SubCategoryRouter
import app.store.subcategory.SubCategoryState
import app.storecart2.ErrorDefaults
import app.storecart2.ErrorMapper
import app.ui4.MviViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubCategoryStore(
    private val initialState: SubCategoryState,
    private val dependencies: SubCategoryDependencies,
    private val subCategoryRouter: SubCategoryRouter,
) : MviViewModel<SubCategoryState, SubCategoryAction>(
    initialState
), SubCategoryInteractor by dependencies.interactor
{

    // Returns synchronously; each launched coroutine captures the state passed in here, not
    // whatever state exists when it finishes.
    override fun reduce(state: SubCategoryState, action: SubCategoryAction): SubCategoryState {
        val scope = viewModelScope
        return when(action) {
            is SubCategoryAction.Start -> start(scope, action, state)
            is SubCategoryAction.Load -> {
                scope.launch(exceptionHandler) {
                    val result = resolveState(state)
                    // The returned isLoading and error are cleared here, and the Data branch
                    // clears them again.
                    dispatch(SubCategoryAction.Data(result.copy(error = null, isLoading = false)))
                }
                // The screen shows loading until the launched coroutine dispatches Data or Error.
                state.copy(error = null, isLoading = true)
            }
            is SubCategoryAction.LoadNextPage -> {
                scope.launch(exceptionHandler) {
                    val result = resolveState(state)
                    dispatch(SubCategoryAction.Data(result))
                }
                // Next-page loading leaves the current state untouched, so no loading flag is
                // shown while the page resolves.
                state
            }
            is SubCategoryAction.Error -> state.copy(error = action.error)
            is SubCategoryAction.AddGoods -> addGoods(scope, state, action)
            is SubCategoryAction.ReduceGoods -> {
                val storeLocation = state.location
                // Without a delivery location the cart cannot be changed, so the user is sent to
                // pick a location and the state is left as it was.
                if (storeLocation == null || storeLocation.deliveryLocation == null) {
                    subCategoryRouter.openLocation()
                    state
                } else with(dependencies) {
                    scope.launch(createGoodsReduceErrorHandler(action.count)) {
                        storeCartRepository.removeFromCart(action.count, storeLocation.storeId)
                        dispatch(SubCategoryAction.GoodsLoaded(action.count))
                    }

                    // Flags the product whose id is count as in progress until GoodsLoaded arrives
                    // from the coroutine or its error handler.
                    state.applyFlagToProducts(action.count, true)
                }
            }
            is SubCategoryAction.Data -> action.state.copy(error = null, isLoading = false)
            is SubCategoryAction.Warning -> state.copy(warning = action.warning)
            is SubCategoryAction.DisableWarning -> state.copy(warning = null)
            is SubCategoryAction.OpenCart -> {
                // Analytics for opening the cart and for the screen view are sent before
                // navigating to the cart.
                dependencies.storeAnalytics.trackOpenCart(
                    dependencies.storeCartStorage.value, Screen.SUB_CATEGORY,
                        CatalogLevel.SUBCATEGORIES.withIndex(state.subCatId)
                )
                dependencies.storeAnalytics.trackScreenView(
                    Screen.SUB_CATEGORY,
                    CatalogLevel.SUBCATEGORIES.withIndex(state.subCatId)
                )
                subCategoryRouter.openCart()
                state
            }
            is SubCategoryAction.GoodsLoaded -> state.applyFlagToProducts(action.count, false)
        }
    }

    // Declared before init so that it is already initialized when init launches coroutines with
    // it; any uncaught failure becomes an Error action.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        dispatch(SubCategoryAction.Error(mapError(throwable)))
    }

    init {
        viewModelScope.launch(exceptionHandler) {
            dependencies.apply {
                launch {
                    // Every cart emission reprices the latest state, read from state.value at that
                    // moment.
                    storeCartRepository.observeCart { cart ->
                        dispatch(SubCategoryAction.Data(state.value.applyPrices(cart)))
                    }
                }
                // Restart the screen whenever the store location changes
                launch {
                    storeLocationManager.observeLocation()
                        .collect { location ->
                            dispatch(SubCategoryAction.Start(location, isGrouped = true))
                        }
                }
                // Collected in the outer coroutine after the two inner launches, so it runs
                // alongside them.
                userPreferencesManager.observeAgeConfirmed()
                    .collect { isConfirmed ->
                        if (isConfirmed != state.value.isAgeConfirmed) {
                            // Dispatches only when the flag actually changed, which avoids
                            // redundant Data actions.
                            dispatch(SubCategoryAction.Data(state.value.copy(isAgeConfirmed = isConfirmed)))
                        }
                    }
            }
        }
    }

    private fun addGoods(scope: CoroutineScope, it: SubCategoryState, event: SubCategoryAction.AddGoods): SubCategoryState {
        val storeLocation = it.location
        if (storeLocation == null || storeLocation.deliveryLocation == null) {
            subCategoryRouter.openLocation()
            return it
        }

        // Each call gets its own handler, bound to this count, so a failure clears the right
        // product's flag.
        scope.launch(createGoodsLoadErrorHandler(event.count)) {
            dependencies.storeCartRepository.addToCart(event.count, storeLocation.storeId)
            dependencies.storeAnalytics.trackAddToCart(
                dependencies.storeCartStorage.value,
                productId = event.count,
                screen = Screen.SUB_CATEGORY,
                catalogLevel = CatalogLevel.SUBCATEGORIES.withIndex(it.subCatId)
            )
            // Dispatched only after both the cart call and analytics succeed.
            dispatch(SubCategoryAction.GoodsLoaded(event.count))
        }

        return it.applyFlagToProducts(event.count, true)
    }

    private fun start(scope: CoroutineScope, event: SubCategoryAction.Start, state: SubCategoryState): SubCategoryState {
        // Start discards the previous state except for its location, which is kept when the event
        // carries no params; for example, Start(null) after a location was set reloads for that
        // same location.
        val newState = initialState.copy(
            location = event.params ?: state.location,
            sortingType = event.sortingType
        )
        scope.launch(exceptionHandler) {
            // The store cart is loaded before resolving the state, and only when a location is
            // known.
            newState.location?.let { location ->
                dependencies.storeCartRepository.loadStoreCart(location.storeId)
            }

            val result = resolveState(newState, event.isGrouped)
            dispatch(SubCategoryAction.Data(result.copy(error = null, isLoading = false, isSuccess = true)))
        }
        return newState.copy(error = null, isLoading = true)
    }

    // GoodsLoaded is dispatched first so the product flag is cleared before the warning text is
    // shown.
    private fun createGoodsLoadErrorHandler(count: Int) = CoroutineExceptionHandler { _, throwable ->
        dispatch(SubCategoryAction.GoodsLoaded(count))
        dispatch(
            SubCategoryAction.Warning(
                ErrorMapper.toErrorText(throwable, ErrorDefaults.loadTitle, ErrorDefaults.loadMessage)
            )
        )
    }

    // Same recovery as for adding, but with the removal title and message.
    private fun createGoodsReduceErrorHandler(count: Int) = CoroutineExceptionHandler { _, throwable ->
        dispatch(SubCategoryAction.GoodsLoaded(count))
        dispatch(
            SubCategoryAction.Warning(
                ErrorMapper.toErrorText(throwable, ErrorDefaults.reduceTitle, ErrorDefaults.reduceMessage)
            )
        )
    }
}
