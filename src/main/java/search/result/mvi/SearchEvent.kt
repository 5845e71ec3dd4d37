/*
 * Defines the closed set of actions the search results screen sends for handling, from lifecycle
 * signals to clicks, filters and paging. Being sealed, it lets a when over it be exhaustive, so a
 * new case must be handled wherever such a when has no else branch.
 */
package search.result.mvi

import app.article.model.Material
import app.eventparams.SearchType
import app.materials4.MaterialTypeFilterRadioButton
import app.author.FollowingState
import androidx.compose.ui.text.input.TextFieldValue

sealed interface SearchEvent {
    object StartEvent : SearchEvent
    object ResetEvent : SearchEvent
    object RefreshEvent : SearchEvent
    /**
     * Carries the chosen suggestion's text and its position in the list.
     */
    class SuggestionClickedEvent(
        val suggestionText: String,
        val position: Int
    ) : SearchEvent

    class TitleSelectedEvent(val title: String) : SearchEvent
    /**
     * Keeps the whole TextFieldValue, so the selection travels with the text.
     */
    class QuerySubmittedEvent(val query: TextFieldValue) : SearchEvent
    class MaterialTypeSelectedEvent(val materialType: MaterialTypeFilterRadioButton) : SearchEvent
    class MaterialTypeDismissedEvent(val materialType: MaterialTypeFilterRadioButton) : SearchEvent

    class AuthorMaterialSelectedEvent(
        val author: Material.Author,
        val position: Int,
        val materialType: String
    ) : SearchEvent

    class AuthorItemSelectedEvent(
        val author: FollowingState,
        val id: Int?,
        val text: String?
    ) : SearchEvent

    class PageRangeChangedEvent(val startPage: Int, val endPage: Int, val materialType: String) :
        SearchEvent

    class PageChangedEvent(val page: Int, val query: String?) : SearchEvent
    object ClearEvent : SearchEvent

    object LoadMoreEvent : SearchEvent

    object DismissEvent : SearchEvent

    class ItemOpenedEvent(val item: SearchType? = null) : SearchEvent

}
