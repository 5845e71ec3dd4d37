/*
 * Screen state for the filters: loading and success flags, the edited SearchState and an optional
 * error.
 */
package search.filters

import app.error.AppError
import app.search.SearchState
import app.ui4.MviState

data class SearchFiltersState(
    val loading: Boolean = false,
    val searchState: SearchState = SearchState(),
    val error: AppError? = null,
    val isSuccess: Boolean = false
) : MviState
