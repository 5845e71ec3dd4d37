package app.search

import app.article.ContentBlock
import app.materials4.MaterialTypeFilterRadioButton

/**
 * Navigation between the search screens (implemented by SearchNavigatorImpl): results, filters and
 * their selectors, tag search and the material type chooser.
 */
interface SearchFiltersRouter {
    fun openSearchResults(materialTypeFilter: MaterialTypeFilterRadioButton, filterBySubscribed: Boolean)

    fun applyFilters(searchState: SearchState)

    fun openSearch(searchState: SearchState)

    fun goBack()

    fun openAsyncFilter(group: FilterGroup)

    fun openSelectFilter(group: FilterGroup)

    fun openTagSearch(tag: ContentBlock, materialTypeFilter: MaterialTypeFilterRadioButton)

    fun openMaterialTypeChooser(searchState: SearchState)
}
