/*
 * Defines the actions MainCatalogStore reduces. Load starts a category fetch, and
 * HandleLoadedCatList and HandleStoreConfig carry results in. Error records a failure, and two
 * objects open and close the change-address dialog.
 */
package ru.x5.feature_store.main_catalog.mvi

import app.config2.Shop
import app.delivery.FullLocation
import app.error.AppError
import app.store.catalog.Category2
import app.ui4.MviAction

sealed interface MainCatalogAction : MviAction {
    class Load(val location: FullLocation?) : MainCatalogAction

    class HandleLoadedCatList(val catList: List<Category2>) : MainCatalogAction

    class HandleStoreConfig(val config: Shop) : MainCatalogAction

    class Error(val error: AppError) : MainCatalogAction
    data object ShowChangeAddressDialog : MainCatalogAction
    data object HideChangeAddressDialog : MainCatalogAction
}
