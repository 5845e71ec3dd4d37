/*
 * Holds one immutable snapshot of the search results screen; only advertisementParams has no
 * default.
 */
package search.result.mvi

import app.ads.AdConfig
import app.article.model.Material
import app.error.AppError
import app.network4.PageState

/**
 * As a data class, it is changed through copy, which keeps every other field.
 */
data class SearchResultsState(
    val advertisementParams: AdConfig,
    val loading: Boolean = false,
    val error: AppError? = null,
    val pageState: PageState<Material> = PageState(),
    val endlessSearchPageState: PageState<Material> = PageState(),
    val isSuccess: Boolean = false,
    val suggesterState: SuggesterState = SuggesterState(),
    val currentUserId: Int? = null,
)
