/*
 * Fetches categories through StoreApi and folds them into MainCatalogState; MainCatalogStore hands
 * both steps to this class.
 */
package ru.x5.feature_store.main_catalog.mvi

import app.maincatalog.MainCatalogInteractor
import app.mapping2.OptionMapper
import app.store.catalog.Category2
import app.storeapi.StoreApi

class MainCatalogInteractorImpl(private val storeApi: StoreApi) : MainCatalogInteractor {
    companion object {}

    override fun reduceCategories(
        state: MainCatalogState,
        catList: List<Category2>
    ): MainCatalogState {
        // Replaces whatever result was there before, including Loading or Failed, and keeps every
        // other field as it was.
        return state.copy(result = MainCatalogState.Result.Categories(catList))
    }

    override suspend fun loadCategories(): List<Category2> {
        // Requests categories for a fixed shop key and maps each element with OptionMapper. Any
        // failure in the call reaches the caller.
        return storeApi.getCategories("perekrestok").map(OptionMapper::map)
    }
}
