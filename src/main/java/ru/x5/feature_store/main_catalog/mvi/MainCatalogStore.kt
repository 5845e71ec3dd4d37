/*
 * Runs the catalog screen as an MVI view model. Location and config flows feed actions into
 * dispatch, and reduce turns each action into a new MainCatalogState. A Load action both marks the
 * state Loading and launches a fetch whose list comes back as HandleLoadedCatList, so reduce has a
 * side effect. StoreExceptionHandler turns an exception in these coroutines into an Error action.
 * The class also implements MainCatalogInteractor by forwarding to the injected interactor.
 */
package ru.x5.feature_store.main_catalog.mvi

import androidx.lifecycle.viewModelScope
import app.config.ConfigRepository
import app.error.mapError
import app.location.LocationStorage
import app.maincatalog.MainCatalogInteractor
import app.materials4.MaterialTypeFilterRadioButton
import app.search.SearchState
import app.search.SearchRepository
import app.store.catalog.Category2
import app.ui4.MviViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MainCatalogStore(
        initialState: MainCatalogState,
        private val locationStorage: LocationStorage,
        private val interactor: MainCatalogInteractor,
        private val configRepository: ConfigRepository,
        private val searchRepository: SearchRepository
) : MviViewModel<MainCatalogState, MainCatalogAction>(initialState), MainCatalogInteractor {

    /**
     * The init coroutines and each Load fetch share this handler, so an uncaught exception ends as
     * a Failed result.
     */
    private val exceptionHandler = StoreExceptionHandler(this)

    private class StoreExceptionHandler(val store: MainCatalogStore) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            store.dispatch(MainCatalogAction.Error(error = exception.mapError()))
        }
    }

    init {
        // Both collectors run as children of one job, so a failure in either cancels the other and
        // reaches exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            launch {
                // Each emitted location, null included, dispatches Load, so every location change
                // starts a fresh category fetch.
                locationStorage.getState().collect { locationOpt ->
                    dispatch(MainCatalogAction.Load(locationOpt))
                }
            }

            launch {
                configRepository.config.collect {
                    // A null config is skipped, so only non-null configs update isStoreActive.
                    it?.let {
                        dispatch(MainCatalogAction.HandleStoreConfig(it.shop))
                    }
                }
            }
        }
    }

    override fun reduce(
            state: MainCatalogState,
            action: MainCatalogAction
    ): MainCatalogState =
            when (action) {
                is MainCatalogAction.Load -> {
                    // The fetch runs after reduce returns, and its list comes back through
                    // dispatch. When Loads overlap, each one dispatches its own list, and the last
                    // to finish sets the result.
                    viewModelScope.launch(exceptionHandler) {
                        val list = loadCategories()
                        dispatch(MainCatalogAction.HandleLoadedCatList(list))
                    }

                    // This is returned at once, before the fetch ends, so the UI sees Loading with
                    // the new location.
                    state.copy(
                            result = MainCatalogState.Result.Loading,
                            location = action.location
                    )
                }

                is MainCatalogAction.HandleLoadedCatList ->
                    reduceCategories(state, action.catList).copy(
                            isSuccess = true
                    )

                is MainCatalogAction.Error ->
                    state.copy(result = MainCatalogState.Result.Failed(action.error))

                is MainCatalogAction.HandleStoreConfig ->
                    state.copy(
                            isStoreActive = action.config.isActive,
                            isSuccess = true
                    )

                is MainCatalogAction.ShowChangeAddressDialog -> {
                    state.copy(
                            isShowChangeAddressDialog = true
                    )

                }

                is MainCatalogAction.HideChangeAddressDialog -> {
                    state.copy(
                            isShowChangeAddressDialog = false
                    )
                }
            }

    /**
     * Builds a SearchState whose only set field is the recipes material filter and passes it on
     * with searchRepository.
     */
    fun requestSearch() {
            unnamed.applySearchState(searchRepository,
                SearchState(
                        materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter
                )
            )
    }

    /**
     * INTERACTOR
     */

    override fun reduceCategories(
            state: MainCatalogState,
            catList: List<Category2>
    ): MainCatalogState = interactor.reduceCategories(state, catList)

    /**
     * Forwards to the injected interactor, and reduce and the Load fetch reach the interactor only
     * through these overrides.
     */
    override suspend fun loadCategories(): List<Category2> = interactor.loadCategories()
}
