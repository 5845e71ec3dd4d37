/*
 * Turns list-picker view events into actions. A picked item is mapped to a filter option, toggled
 * in the filters store under the group's type, sent to analytics if the option is selected, and
 * the sheet is then closed. A query change asks the product store to load products for that query,
 * and an Empty event asks it for the next page.
 */
package search.ui

import app.analytics2.SearchTracker as SearchAnalytics
import search.filters.SearchFiltersStore
import app.listpicker.ListPickerEvent
import app.navigation2.NavDispatcher
import ru.x5.feature_product_list_picker.ProductStore
import ru.x5.feature_product_list_picker.ProductsAction
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.search.FilterOptionMapper

/**
 * Procesa eventos de la vista
 */
internal fun ListPickerEvent.handleEvent(
    filtersStore: SearchFiltersStore,
    viewModel: ProductStore,
    group: FilterGroup,
    searchAnalytics: SearchAnalytics,
) {
    when (this) {
        is ListPickerEvent.ItemSelected -> {
            val filterOption = FilterOptionMapper.map(item)
            // Passing group.type stores the toggle under this group, so the same option id in the
            // other product group is left alone.
            filtersStore.toggleFilter(
                filterOption.id,
                filterOption.title,
                group.type
            )
            trackSearchAnalytics(filterOption, searchAnalytics, group)
            // Popping after every pick limits each opening of the sheet to one toggle.
            NavDispatcher.popBackStack()
        }
        is ListPickerEvent.QueryChanged -> {
            viewModel.dispatch(ProductsAction.LoadProducts(query))
        }
        is ListPickerEvent.Empty -> {
            // Empty leads to LoadNextPage, so it drives paging rather than reloading the current
            // query.
            viewModel.dispatch(ProductsAction.LoadNextPage)
        }
    }
}

private fun trackSearchAnalytics(
    filterOption: FilterOption,
    searchAnalytics: SearchAnalytics,
    group: FilterGroup,
) {
    // The selected flag comes from the mapped list item, not from the filters store after the
    // toggle.
    if (filterOption.selected) {
        val query = filterOption.title
        val category = group.title
        // This mirrors the screen tracking in the picker composable. Group types other than the
        // two product groups send a null type.
        val type = when (group.type) {
            FilterType.PRODUCTS_GROUP -> Screen.SEARCH_PRODUCTS_SCREEN.screenName
            FilterType.EXCLUDE_PRODUCTS_GROUP -> Screen.SEARCH_EXCLUDE_PRODUCTS_SCREEN.screenName
            else -> null
        }
        searchAnalytics.trackFilter(query, category, type)
    }
}
