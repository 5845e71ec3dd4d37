/*
 * Routes between search screens by storing a SearchState in SearchRepository under a NavGraph tab
 * and then navigating to a route built for that tab. In every path that stores state, setState
 * runs before the navigation call. Most entry points get the tab from
 * NavDispatcher.selectStartGraph and cast it to NavGraph. Filter selectors are chosen by the
 * group's display type. Tag search started from favorites first switches to the main graph.
 */
package app.search.domain

import app.article.ContentBlock
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.search.FilterGroup
import app.search.SearchFiltersRouter
import app.search.SearchRepository
import app.search.SearchState

/**
 * Реализация SearchFiltersRouter для навигации между экранами поиска
 */
class SearchNavigatorImpl(
    private val searchRepository: SearchRepository
) : SearchFiltersRouter {

    /**
     * Starts from a fresh state holding only the material type filter, so any earlier query or
     * filter groups are not carried over. filterBySubscribed ends up in the results route.
     */
    override fun openSearchResults(materialTypeFilter: MaterialTypeFilterRadioButton, filterBySubscribed: Boolean) {
        val state = SearchState(materialTypeFilter = materialTypeFilter)
        NavDispatcher.selectStartGraph { tab -> openResultsTab(state, tab as NavGraph, filterBySubscribed) }
    }

    /**
     * applyFilters and openSearch behave the same way: they store the given state as is and open
     * results without the subscription flag.
     */
    override fun applyFilters(searchState: SearchState) {
        NavDispatcher.selectStartGraph { tab -> openResultsTab(searchState, tab as NavGraph) }
    }

    override fun openSearch(searchState: SearchState) {
        NavDispatcher.selectStartGraph { tab -> openResultsTab(searchState, tab as NavGraph) }
    }

    override fun goBack() {
        NavDispatcher.popBackStack()
    }

    /**
     * Only ASYNC_SELECT and ASYNC_TAGS open a selector, with the group type id in the path. Any
     * other display type does nothing.
     */
    override fun openAsyncFilter(group: FilterGroup) {
        when (group.displayType) {
            FilterGroup.DisplayType.ASYNC_SELECT -> NavDispatcher.navigateTo(Route.SearchAsyncSelector.buildPath(group.type.id))
            FilterGroup.DisplayType.ASYNC_TAGS -> NavDispatcher.navigateTo(Route.SearchTagsSelector.buildPath(group.type.id))
            else -> Unit
        }
    }

    /**
     * BUBBLE_ASYNC_SELECT opens the list-screen route and SELECT opens the bottom-sheet route.
     * Other display types are ignored.
     */
    override fun openSelectFilter(group: FilterGroup) {
        when (group.displayType) {
            FilterGroup.DisplayType.BUBBLE_ASYNC_SELECT -> NavDispatcher.navigateTo(Route.SearchSelectSelectorListScreen.buildPath(group.type.id))
            FilterGroup.DisplayType.SELECT -> NavDispatcher.navigateTo(Route.SearchSelectSelectorBottomSheet.buildPath(group.type.id))
            else -> Unit
        }
    }

    override fun openTagSearch(tag: ContentBlock, materialTypeFilter: MaterialTypeFilterRadioButton) {
        // The new state holds a single filter group built from the tag, plus the material type
        // filter.
        val state = SearchState(
            searchFilterGroups = listOf(FilterGroup.fromTag(tag)),
            materialTypeFilter = materialTypeFilter
        )
        // This is null when no back stack list is available, and that counts as not being in
        // favorites. It is true if any entry's destination has a parent route equal to "favorite".
        val inFavorites =
            NavDispatcher.currentBackStackList?.get()?.any { it.destination.parent?.route == "favorite" }
        // The state is stored under MainGraph before switching graphs, so the results route built
        // for that tab matches the stored key.
        if (inFavorites == true) {
            // Из раздела избранного переходим к результатам в основном графе
            val tab = NavGraph.MainGraph
            searchRepository.setState(tab, state)
            NavDispatcher.navigateToGraph("main_graph")
            NavDispatcher.navigateTo(Route.SearchResults.buildPath(tab))
            return
        }
        NavDispatcher.selectStartGraph { tab -> saveAndGoBack(state, tab as NavGraph) }
    }

    /**
     * The current filter's singular name is passed as the route argument.
     */
    override fun openMaterialTypeChooser(searchState: SearchState) {
        NavDispatcher.navigateTo(
            Route.ChooseMaterialType.buildPath(
                materialType = searchState.materialTypeFilter.singularName
            )
        )
    }

    /**
     * The state is stored first, then the current screen is popped before the tab is handed on.
     */
    private fun saveAndGoBack(searchState: SearchState, tab: NavGraph) {
        searchRepository.setState(tab, searchState)
        NavDispatcher.popBackStack()
        openResultsWhereNoneBelow(tab)
    }

    /**
     * This overload differs from the one below only in adding filterBySubscribed to the route.
     */
    private fun openResultsTab(searchState: SearchState, tab: NavGraph, filterBySubscribed: Boolean) {
        searchRepository.setState(tab, searchState)
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(tab, filterBySubscribed))
    }

    private fun openResultsTab(searchState: SearchState, tab: NavGraph) {
        searchRepository.setState(tab, searchState)
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(tab))
    }
}
