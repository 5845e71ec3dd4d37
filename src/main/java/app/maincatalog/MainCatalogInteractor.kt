package app.maincatalog

import app.store.catalog.Category2
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState

/** Loads the store catalog's categories and folds them into the state (MainCatalogInteractorImpl; MainCatalogStore delegates to it). */
interface MainCatalogInteractor {
    fun reduceCategories(state: MainCatalogState, catList: List<Category2>): MainCatalogState

    suspend fun loadCategories(): List<Category2>
}
