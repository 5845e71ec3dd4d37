/*
 * Keeps the product picker state as an MVI view model. reduce returns the next state at once, and
 * for load actions it launches a coroutine that fetches through productsInteractor and later
 * dispatches Data. ProductStoreErrorHandler turns failures in those coroutines into Error actions.
 * Construction dispatches an initial LoadProducts with an empty query.
 */
package ru.x5.feature_product_list_picker

import androidx.lifecycle.viewModelScope
import app.error.mapError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listpicker.ListPickerState
import app.ui4.MviViewModel
import content.requests.PageState
import content.requests.SuspendFetcher
import content.requests.TitledItem
import kotlinx.coroutines.plus

internal class ProductStore(
    private val initialState: ListPickerState,
    private val productsInteractor: SuspendFetcher
) : MviViewModel<ListPickerState, ProductsAction>(initialState), SuspendFetcher {

    /**
     * Maps any uncaught exception from the load coroutines to an Error action, so reduce stores it
     * in error and clears loading.
     */
    private inner class ProductStoreErrorHandler() :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(ProductsAction.Error(exception.mapError()))
        }
    }

    private val exceptionHandler = ProductStoreErrorHandler()
    /**
     * LoadProducts jobs run in viewModelScope with the error handler added, so they end with the
     * view model.
     */
    private val jobLauncher = viewModelScope + exceptionHandler
    private var loadJob: Job? = null

    init {
        // Загружаем первую страницу при инициализации
        dispatch(ProductsAction.LoadProducts())
    }

    override fun reduce(state: ListPickerState, action: ProductsAction): ListPickerState {
        return when (action) {
            is ProductsAction.LoadProducts -> {
                // Новый запрос загружается с начальной страницы
                loadJob?.cancel()
                loadJob = jobLauncher.launch {
                    // Resets to initialState.pageState, so a new query always starts from the
                    // first page.
                    val loadingState = state.copy(
                        query = action.query,
                        pageState = initialState.pageState,
                    )
                    val (products, pageState) = fetch(loadingState)
                    // Отфильтровываем уже добавленные продукты
                    val filteredProducts = products.filter { it.id !in state.addedItems }
                    dispatch(
                        ProductsAction.Data(
                            loadingState.copy(
                                items = filteredProducts,
                                pageState = pageState,
                                isSuccess = true
                            )
                        )
                    )
                }
                // Only the query changes now; items arrive later through Data.
                state.copy(query = action.query)
            }

            is ProductsAction.Data -> action.state.copy(loading = false, error = null)
            is ProductsAction.LoadNextPage -> {
                // Загружаем следующую страницу
                viewModelScope.launch(exceptionHandler) {
                    // Requests the page after the current one, so page 2 leads to a request for
                    // page 3.
                    val pageStateWithLoading = state.pageState.copy(
                        page = state.pageState.page + 1
                    )
                    val stateWithLoading = state.copy(pageState = pageStateWithLoading)
                    val (products, pageState) = fetch(stateWithLoading)

                    // Отфильтровываем уже добавленные продукты
                    val filteredProducts = products.filter { it.id !in state.addedItems }
                    // Appends rather than replaces: 20 shown items plus 20 fetched, 2 of them in
                    // addedItems, gives 38.
                    dispatch(
                        ProductsAction.Data(
                            state.copy(items = state.items + filteredProducts, pageState = pageState)
                        )
                    )
                }
                state
            }

            is ProductsAction.Error -> state.copy(loading = false, error = action.error)
        }
    }

    /**
     * Delegates to productsInteractor, so the store itself can serve as a SuspendFetcher.
     */
    override suspend fun fetch(state: ListPickerState): Pair<List<TitledItem>, PageState> {
        return productsInteractor.fetch(state)
    }
}
