/*
 * Lists the main catalog's actions as a sealed interface extending MviAction, pairing load and
 * error events with handlers for a loaded category list, a nullable store config and showing or
 * hiding the address dialog.
 */
package ru.fendatra.feature_store.main_catalog.mvi

import params.SearchParams
import app.ui4.MviAction
import catalog.CatalogCategory
import config.StoreConfig
import ru.fendatra.core.types.ExceptionType

sealed interface MainCatalogAction : MviAction {

    class Load(val params: SearchParams?) : MainCatalogAction
    class HandleLoadedCatList(
        val catList: List<CatalogCategory>
    ) : MainCatalogAction

    class Error(val error: ExceptionType) : MainCatalogAction
    class HandleStoreConfig(val config: StoreConfig?): MainCatalogAction
    data object ShowChangeAddressDialog: MainCatalogAction
    data object HideChangeAddressDialog: MainCatalogAction
}
