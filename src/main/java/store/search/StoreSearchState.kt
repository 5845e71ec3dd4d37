/*
 * Immutable search state for the MVI layer, holding the query text, paged products, error,
 * location, loading flag and warning. sortingType and showSortingButton are Compose MutableState
 * holders, so copies share them unless replaced.
 */
package store.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core3.emptyTextFieldValue
import app.delivery.FullLocation
import app.error.AppError
import app.network4.PageState
import app.store.catalog.StoreProduct
import app.storecart2.ErrorText
import app.ui4.MviState
import sorting.SortOption
import androidx.compose.ui.text.input.TextFieldValue

data class StoreSearchState(
    val query: TextFieldValue = emptyTextFieldValue(),
    val pageState: PageState<StoreProduct> = PageState(),
    val error: AppError? = null,
    val location: FullLocation? = null,
    val loading: Boolean = false,
    val warning: ErrorText? = null,
    val isAgeConfirmed: Boolean,
    val sortingType: MutableState<SortOption> = mutableStateOf(SortOption.DefaultSort),
    val showSortingButton: MutableState<Boolean> = mutableStateOf(!pageState.isEmpty)
) : MviState
