/*
 * Holds the tag list picker state and loads tags page by page from ContentSearchService.
 * Construction starts an initial load; onQueryChanged resets paging and replaces the items, while
 * loadNextPage appends the following page. Both go through loadTags, which maps results to Tag
 * values and derives hasNext, and both drop tags whose ids are already in addedItems. Failures
 * reported to the store end in postError, which clears loading and sets the mapped error.
 */
package search.tags

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.core3.capitalizeFirst
import app.core3.emptyTextFieldValue
import app.listpicker.ListPickerState
import app.network.api.ContentSearchService
import app.settings2.StateStore
import app.error.mapError
import recipe.tags.ResultLoadTags
import recipe.tags.Tag

class TagsViewModel(
    private val initialState: ListPickerState,
    private val searchApi: ContentSearchService,
) : ViewModel() {
    val stateStore = StateStore(initialState, ::postError)
    /**
     * Adding errorScope to viewModelScope makes failures in query loads reach the store's error
     * handling.
     */
    private val loadTagsLauncher = viewModelScope + stateStore.errorScope

    init {
        onQueryChanged()
    }

    private fun toErrorState(error: Throwable, viewState: ListPickerState) =
        viewState.copy(loading = false, error = error.mapError())

    private fun postError(error: Throwable) {
        stateStore.updateState { toErrorState(error, it) }
    }

    /**
     * A null query is stored as an empty text value, so the load started from init begins with
     * empty text.
     */
    private fun toSelectedState(query: TextFieldValue?, viewState: ListPickerState) =
        viewState.copy(query = query ?: emptyTextFieldValue())

    fun onQueryChanged(query: TextFieldValue? = null) {
        stateStore.updateState { toSelectedState(query, it) }
        loadTagsLauncher.launch {
            // A new query starts again from the first page.
            val viewState = stateStore.state.copy(
                query = query ?: emptyTextFieldValue(),
                pageState = initialState.pageState
            )
            val (tags, pageState) = loadTags(viewState)
            stateStore.updateState { updated ->
                if (updated.query.text != viewState.query.text) return@updateState updated
                updated.copy(
                    loading = false,
                    items = tags.filterNot { tag ->
                        tag.id in updated.addedItems
                    },
                    pageState = pageState
                )
            }
        }
    }

    fun loadNextPage() {
        // The page number comes from the latest state: with page 2 stored, this requests page 3
        // and appends its tags to the existing items.
        viewModelScope.launch(stateStore.errorScope) {
            val newPagingState = stateStore.state.pageState.copy(
                page = stateStore.state.pageState.page + 1
            )
            val current = stateStore.state.copy(
                pageState = newPagingState
            )
            val (tags, pageState) = loadTags(current)
            stateStore.updateState { updated ->
                val updatedItems = tags.filterNot { tag ->
                    tag.id in updated.addedItems
                }
                updated.copy(
                    items = updated.items + updatedItems,
                    pageState = pageState
                )
            }
        }
    }

    suspend fun loadTags(viewState: ListPickerState): ResultLoadTags {
        val pagingState = viewState.pageState
        val page = pagingState.page
        val pageSize = pagingState.perPage
        // The query is only sent once it has at least three characters.
        val query = viewState.query.text.takeIf { it.length >= 3 }
        val result = searchApi.cmsTags(page, pageSize, query)
        val tags = result.tags.map { tag ->
            Tag(
                id = tag.id,
                title = tag.title.capitalizeFirst()
            )
        }
        return ResultLoadTags(
            tags,
            pagingState.copy(hasNext = tags.size == pageSize)
        )
    }
}
