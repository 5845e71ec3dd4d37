/*
 * Defines the closed set of user actions the search filter screen can emit.
 * SearchFilterEventHandler turns each one into a call on SearchFiltersStore. Events that carry
 * data are classes, and events without data are singleton objects.
 */
package search.filters

import app.materials4.MaterialTypeFilterRadioButton
import app.search.FilterGroup

sealed interface SearchFilterEvent {

    /**
     * selected is the option's state after the tap. The handler reports analytics only when it is
     * true.
     */
    class ToggleFilter(
        val id: String,
        val title: String,
        val group: FilterGroup,
        val selected: Boolean
    ) : SearchFilterEvent

    class ToggleGroup(val group: FilterGroup) : SearchFilterEvent

    class OpenGroupDetails(val group: FilterGroup) : SearchFilterEvent

    class OpenGroup(val group: FilterGroup) : SearchFilterEvent

    class SelectMaterialType(
        val materialTypeFilter: MaterialTypeFilterRadioButton,
        val filterTitle: String,
        val groupTitle: String
    ) : SearchFilterEvent

    object Load : SearchFilterEvent

    object Reset : SearchFilterEvent

    object Apply : SearchFilterEvent

    object ClearAll : SearchFilterEvent

    object Back : SearchFilterEvent

    /** The material type field was tapped: open the material type chooser. */
    object MaterialTypeClicked : SearchFilterEvent
}
