/*
 * Drives SearchStateStore directly, with NavGraph values as keys. setState stores a SearchState
 * for one graph, getFilters derives a map from FilterType to option ids from it, and resetState
 * clears one graph only.
 */
package app.search.domain

import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavGraph
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.search.SearchState
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search with filters: the filters a tab's search sends, kept apart per tab. */
class SearchStateStoreTest {
    /**
     * Two of the three options are selected, so the unselected "salad" must drop out of the
     * derived filters.
     */
    private val tags = FilterGroup(
        title = "Tags",
        type = FilterType.TAGS_GROUP,
        displayType = FilterGroup.DisplayType.BUBBLE,
        options = persistentListOf(
            FilterOption("soup", "Soup", selected = true),
            FilterOption("salad", "Salad", selected = false),
            FilterOption("fast", "Fast", selected = true),
        ),
    )

    @Test
    fun selectedOptionsAndTheMaterialTypeMakeTheTabsFilters() {
        val store = SearchStateStore()
        store.setState(NavGraph.MainGraph, SearchState(searchFilterGroups = listOf(tags)))
        // The ids keep the options' order with the unselected one skipped: soup, salad and fast
        // give soup and fast.
        assertEquals(mapOf(FilterType.TAGS_GROUP to listOf("soup", "fast")), store.getFilters(NavGraph.MainGraph))
        assertTrue(store.getState(NavGraph.MainGraph).isFiltersApplied)

        // A chosen material type adds its content types; "all" adds nothing.
        store.setState(
            NavGraph.MainGraph,
            SearchState(searchFilterGroups = listOf(tags), materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter),
        )
        // RecipesFilter contributes the single content type "recipe" under MATERIAL_TYPE, next to
        // the tags entry.
        assertEquals(listOf("recipe"), store.getFilters(NavGraph.MainGraph)[FilterType.MATERIAL_TYPE])

        // Another tab starts clean, and a reset clears the tab.
        assertEquals(emptyMap<FilterType, List<String>>(), store.getFilters(NavGraph.RecipesGraph))
        // Only MainGraph is reset, and its state afterwards reports no applied filters.
        store.resetState(NavGraph.MainGraph)
        assertFalse(store.getState(NavGraph.MainGraph).isFiltersApplied)
    }
}
