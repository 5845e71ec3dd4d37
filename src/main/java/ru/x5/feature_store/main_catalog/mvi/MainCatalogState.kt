/*
 * Holds the catalog screen's UI state as an immutable value that the store replaces through copy
 * on each action. Result follows a load from Idle through Loading to Failed or Categories.
 */
package ru.x5.feature_store.main_catalog.mvi

import app.delivery.FullLocation
import app.error.AppError
import app.store.catalog.Category2
import app.ui4.MviState

data class MainCatalogState(
        val result: Result = Result.Idle,
        val location: FullLocation? = null,
        val isStoreActive: Boolean = true,
        val isSuccess: Boolean = false,
        val isShowChangeAddressDialog: Boolean = false
) : MviState {
    sealed interface Result {
        object Idle : Result
        object Loading : Result
        class Failed(val error: AppError) : Result
        class Categories(val categories: List<Category2>) : Result
    }
}
