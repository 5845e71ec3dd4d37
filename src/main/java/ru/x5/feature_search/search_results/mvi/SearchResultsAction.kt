/*
 * Lists the actions for a search-results MVI screen as a sealed MviAction hierarchy, so handlers
 * can match them exhaustively. Actions with input carry it as properties, and the ones without are
 * singleton objects. Data and Error carry load results. The two LoadMoreMaterials errors keep
 * their Throwable private, so code outside each class can tell them apart only by type.
 */
package ru.x5.feature_search.search_results.mvi

import material.MaterialType
import search.SearchParams
import resultsstate.SearchResultsState
import app.ui4.MviAction
import error.AppError
import author.AuthorModel

sealed class SearchResultsAction : MviAction {
    /**
     * searchParams defaults to null, so StartSearch() can be sent with no parameters.
     */
    class StartSearch(val searchParams: SearchParams? = null) : SearchResultsAction()

    object StartEndlessSearch : SearchResultsAction()

    /**
     * fastFilterTitle is nullable, so handlers cannot count on a title next to fastFilterIndex.
     */
    class ClickFastFilter(val fastFilterIndex: Int, val fastFilterTitle: String?) : SearchResultsAction()

    class ClickMaterialFastFilter(val materialType: MaterialType) : SearchResultsAction()

    class ChangeMaterialTypeFilter(val materialType: MaterialType) : SearchResultsAction()

    class ClickPopularQuery(val title: String) : SearchResultsAction()

    class Data(val state: SearchResultsState) : SearchResultsAction()

    class Error(val error: AppError) : SearchResultsAction()

    object LoadPages : SearchResultsAction()

    object LoadEndlessPages : SearchResultsAction()

    class LoadMoreMaterialsError(private val error: Throwable) : SearchResultsAction()

    class LoadMoreMaterialsEndlessError(private val error: Throwable) : SearchResultsAction()

    object SearchFromAppBar : SearchResultsAction()

    object DisableLoading : SearchResultsAction()

    object SendFirstItemReached : SearchResultsAction()

    class ClickSearchSuggestion(
        val suggestionText: String,
        val suggestionPosition: Int
    ) : SearchResultsAction()

    object ShowSearchSuggestion : SearchResultsAction()

    object ActivateSuggesterState : SearchResultsAction()

    /**
     * author is always required, while subscriptionId and source may be null.
     */
    class SubscribeToAuthor(
        val author: AuthorModel,
        val subscriptionId: Int?,
        val source: String?
    ) : SearchResultsAction()

    class UnblockAuthor(
        val authorId: Int,
        val materialId: Int,
        val materialType: String
    ) : SearchResultsAction()
}
