/*
 * ViewModel that owns the filter screen's StateStore and carries out the events sent by
 * SearchFilterEventHandler. When created, it copies the current SearchState from
 * SearchResultsStore and loads filter groups, then writes the result back to both stores. Toggles,
 * clears and material type changes alter only this store's copy until apply pushes it to
 * SearchResultsStore and the router. State changes go through the companion's copy helpers inside
 * state.update.
 */
package search.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.SearchTracker
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterType
import app.search.SearchState
import app.search.domain.LoadFiltersUseCase
import app.search.domain.SearchStateUpdater
import app.search.SearchFiltersRouter
import app.settings2.StateStore
import kotlinx.coroutines.launch
import search.result.mvi.SearchResultsStore

/**
 * Shorthand for reading the store's current state, used to take snapshots before an update.
 */
private val <S> StateStore<S>.value: S get() = state

class SearchFiltersStore(
    private val searchResultsStore: SearchResultsStore,
    private val searchFiltersRouter: SearchFiltersRouter,
    private val searchAnalytics: SearchTracker,
    private val loadFiltersUseCase: LoadFiltersUseCase,
    private val clearFiltersUseCase: SearchStateUpdater
) : ViewModel() {

    /**
     * Errors passed to this handler become state through postError, which clears loading and
     * stores the result of mapError.
     */
    val state = StateStore(SearchFiltersState(), { error: Throwable -> postError(error) })

    init {
        // refreshState builds a fresh state, so no error or success flag survives. It must run
        // before load so that load starts from SearchResultsStore's current search state.
        state.update { it.refreshState(this) }
        load()
    }

    private fun postError(error: Throwable) {
        state.update { it.applyError(error) }
    }

    fun selectMaterialType(
        materialTypeFilter: MaterialTypeFilterRadioButton,
        filterTitle: String,
        groupTitle: String
    ) {
        searchAnalytics.trackFilter(filterTitle, groupTitle, Screen.CHOOSE_MATERIAL_TYPE_BOTTOM_SHEET.viewName)
        state.update { it.applyMaterialType(materialTypeFilter) }
    }

    fun toggleGroup(group: FilterGroup) {
        val searchState = state.value.searchState
        // applyGroupSelection replaces the searchState inside update with the toggled snapshot
        // read on the line above, not with it.searchState.
        state.update { it.applyGroupSelection(searchState, group) }
    }

    fun clearFilters() {
        // The use case computes the cleared state from the current snapshot. Only this store is
        // updated, and SearchResultsStore stays unchanged until apply.
        val clearedState = clearFiltersUseCase.updateSearchState(this.state.value.searchState)
        state.update { it.applySearchState(clearedState) }
    }

    fun openGroup(group: FilterGroup) {
        searchFiltersRouter.openSelectFilter(group)
    }

    fun toggleFilter(filterId: String, filter: String, groupKey: FilterType) {
        val searchState = this.state.value.searchState
        state.update { it.applyFilter(searchState, filterId, filter, groupKey) }
    }

    fun load() {
        state.update { it.applyLoading() }
        // The use case's result is written back to SearchResultsStore before this store is marked
        // loaded with isSuccess true.
        viewModelScope.launch(state.errorScope) {
            val currentState = searchResultsStore.searchState.value
            val updatedState = loadFiltersUseCase(currentState)
            searchResultsStore.searchState.value = updatedState
            state.update { it.applyLoaded(updatedState) }
        }
    }

    fun back() {
        searchFiltersRouter.goBack()
    }

    fun apply() {
        val currentState = state.value
        // The edited state is pushed to SearchResultsStore before the router receives the same
        // state.
        searchResultsStore.updateSearchState(currentState.searchState)
        searchFiltersRouter.applyFilters(currentState.searchState)
    }

    fun reset() {
        // The router receives the current edited state, not a cleared one.
        searchFiltersRouter.openSearch(state.value.searchState)
    }

    fun openGroupDetails(group: FilterGroup) {
        searchFiltersRouter.openAsyncFilter(group)
    }

    fun openMaterialTypeChooser() {
        searchFiltersRouter.openMaterialTypeChooser(state.value.searchState)
    }

    companion object {

        fun SearchFiltersState.applySearchState(searchState: SearchState) =
            copy(searchState = searchState)

        /**
         * Starting a load drops any earlier error but keeps the current searchState.
         */
        fun SearchFiltersState.applyLoading() = copy(loading = true, error = null)

        private fun SearchFiltersState.applyLoaded(searchState: SearchState) = copy(
            loading = false,
            searchState = searchState,
            error = null,
            isSuccess = true
        )

        /**
         * On failure, searchState and isSuccess stay as they were, and only loading and error
         * change.
         */
        fun SearchFiltersState.applyError(e: Throwable) = copy(
            loading = false,
            error = mapError(e)
        )

        fun SearchFiltersState.applyGroupSelection(
            searchState: SearchState,
            group: FilterGroup
        ): SearchFiltersState = copy(searchState = searchState.toggleGroup(group))

        fun SearchFiltersState.applyFilter(
            searchState: SearchState,
            filterId: String,
            filter: String,
            groupKey: FilterType
        ) = copy(searchState = searchState.toggleFilter(filterId, filter, groupKey))

        fun SearchFiltersState.refreshState(store: SearchFiltersStore) = SearchFiltersState(
            loading = true,
            searchState = store.searchResultsStore.searchState.value
        )

    }

}
