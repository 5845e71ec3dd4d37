@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package app.search.results

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import app.analytics2.SortAnalytics
import app.core3.TrackScreenContent
import app.materialtype.Filter
import app.materialtype.FilterBottomSheet
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.Screen
import app.search.SearchStatus
import com.google.accompanist.navigation.material.bottomSheet
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.food.R
import search.result.mvi.SearchResultsStore

/** One sort of the sheet: a radio row labelled with the sort's text. */
private data class SortOption(val status: SearchStatus) : Filter {
    override val labelRes: Int
        get() = when (status) {
            SearchStatus.DEFAULT -> R.string.search_sort_default
            SearchStatus.NEW -> R.string.search_sort_new
            SearchStatus.FAST -> R.string.search_sort_fast
            SearchStatus.EASY -> R.string.search_sort_easy
            SearchStatus.HARD -> R.string.search_sort_hard
            SearchStatus.REDACTION -> R.string.search_sort_redaction
            SearchStatus.USERS -> R.string.search_sort_users
            SearchStatus.VIDEO -> R.string.search_sort_video
        }

    override val testTag: String get() = "SearchSort${status.name}"
}

/**
 * The sort sheet (Route.SortSelectionBottomSheet), opened by the search results' sort chip: every
 * sort the search state knows (SearchStatus), the current one marked; the applied one becomes the
 * search state of the results store below the sheet (the latest search results entry, as the
 * all-filters sheet finds it), which searches again.
 */
internal fun NavGraphBuilder.searchSortSheet() {
    bottomSheet(Route.SortSelectionBottomSheet.path) {
        val searchEntry = NavDispatcher.currentBackStackList?.get()
            ?.lastOrNull { it.destination.route == Route.SearchResults.path }
            ?: return@bottomSheet
        val store: SearchResultsStore = koinViewModel(viewModelStoreOwner = searchEntry)
        val sortAnalytics: SortAnalytics = koinInject()
        val searchState = store.searchState.collectAsState().value
        TrackScreenContent(Screen.CHOOSE_SORT_TYPE_BOTTOM_SHEET)
        // Remembered: the sheet keeps the row picked so far while its callback stays the same.
        val onApply: (SortOption) -> Unit = remember(store) {
            { option ->
                val state = store.searchState.value
                sortAnalytics.onEvent(SortAnalytics.SortEvent.SortApply(state.materialTypeFilter.viewName, option.status.value))
                store.updateSearchState(state.copy(selectedSortType = option.status))
                NavDispatcher.popBackStack()
            }
        }
        FilterBottomSheet(
            selectedItem = SortOption(searchState.selectedSortType),
            items = SearchStatus.entries.map(::SortOption).toImmutableList(),
            title = R.string.sort_by,
            onItemChanged = onApply,
        )
    }
}
