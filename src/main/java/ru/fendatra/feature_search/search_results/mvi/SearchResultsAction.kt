/*
 * Lists the actions the search-results screen can send, as subtypes of one sealed class
 * implementing MviAction. Most actions without arguments are singleton objects, and ones with
 * arguments keep them as read-only fields. None of the classes are data classes, so two instances
 * built from equal values are still not equal.
 */
package ru.fendatra.feature_search.search_results.mvi

import authors.Author
import materials.MaterialType
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import search.SearchParams
import searchresults.SearchResultsState

internal sealed class SearchResultsAction: MviAction{
    /**
     * params defaults to null, so StartSearch() can be built without any parameters.
     */
    class StartSearch(val params: SearchParams? = null) : SearchResultsAction()

    class Data(val state: SearchResultsState) : SearchResultsAction()

    class Error(val error: ExceptionType) : SearchResultsAction()

    object DisableLoading : SearchResultsAction()

    object SearchFromAppBar : SearchResultsAction()

    object LoadPages : SearchResultsAction()

    object StartEndlessSearch : SearchResultsAction()

    object LoadEndlessPages : SearchResultsAction()

    /**
     * The author is given by numeric ids, and the material type is a plain String rather than a
     * MaterialType.
     */
    class UnblockAuthor(
        val authorId: Int,
        val sourceId: Int,
        val materialType: String,
    ) : SearchResultsAction()

    /**
     * All three fields are nullable, so an author object, an id with a source name, or none of
     * them may be given.
     */
    class SubscribeToAuthor(
        val author: Author?,
        val authorId: Int?,
        val sourceName: String?,
    ) : SearchResultsAction()

    class ChangeMaterialTypeFilter(val materialType: MaterialType?) : SearchResultsAction()

    object SendFirstItemReached : SearchResultsAction()

    /**
     * These carry no data, yet as classes each construction yields a new instance that compares by
     * identity.
     */
    class LoadMoreMaterialsError : SearchResultsAction()
    class LoadMoreMaterialsEndlessError : SearchResultsAction()

    object ShowSearchSuggestion : SearchResultsAction()

    object ActivateSuggesterState : SearchResultsAction()

    // The text argument is accepted but not kept.
    class ClickMaterialFastFilter(val materialType: MaterialType, text: String?) :
        SearchResultsAction()

    /**
     * position is an Int, and text may be null.
     */
    class ClickFastFilter(
        val position: Int,
        val text: String?,
    ) : SearchResultsAction()

    class ClickPopularQuery(val title: String): SearchResultsAction()

    class ClickSearchSuggestion(
        val suggestionText: String,
        val position: Int
    ) : SearchResultsAction()
}
