/*
 * Pairs an optional material-type filter with the chosen filter groups.
 */
package app.info

import app.materials4.MaterialTypeFilterRadioButton
import app.search.FilterGroup

data class SearchParams(
    val materialTypeFilter: MaterialTypeFilterRadioButton?,
    val filters: List<FilterGroup>,
)
