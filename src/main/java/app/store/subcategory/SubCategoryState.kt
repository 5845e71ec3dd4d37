/*
 * Holds the subcategory listing's paged products, sort choice, store location and status flags;
 * the interactor produces each update with copy().
 */
package app.store.subcategory

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.delivery.FullLocation
import app.error.AppError
import app.network4.PageState
import app.store.catalog.StoreProduct
import app.storecart2.ErrorText
import app.ui4.MviState
import sorting.SortOption

/**
 * copy() reuses the same sortingType MutableState object, so every copy shares one sort value and
 * a change made through any copy is seen by all.
 */
data class SubCategoryState(
    val subCatId: Int,
    val subCatTitle: String,
    val pageState: PageState<StoreProduct> = PageState(),
    val error: AppError? = null,
    val loading: Boolean = false,
    val location: FullLocation? = null,
    val warning: ErrorText? = null,
    val isAgeConfirmed: Boolean,
    val sortingType: MutableState<SortOption> = mutableStateOf(SortOption.DefaultSort),
    val isSuccess: Boolean = false
) : MviState {
    // True when no loaded entity is available (also when nothing is loaded).
    val allItemsLoaded = pageState.entities.all { it.isAvailable.not() }
}
