/*
 * Routes each SearchFilterEvent to the matching SearchFiltersStore method, one call per event.
 * ToggleFilter is the only event that also reports to SearchTracker.
 */
package search.filters

import app.analytics2.SearchTracker
import auth.EventHandler

class SearchFilterEventHandler(
    private val searchAnalytics: SearchTracker
) : EventHandler<SearchFiltersStore, SearchFilterEvent> {

    override fun handle(store: SearchFiltersStore, event: SearchFilterEvent) {
        // Every subtype has a branch and there is no else branch, so a new event type must get a
        // branch here before it is handled.
        when (event) {

            is SearchFilterEvent.ToggleFilter -> {
                store.toggleFilter(event.id, event.title, event.group.type)
                // The toggle is applied first in every case. The tracker call uses the group
                // type's id and the raw, uncapitalized title, and is sent through trackSort.
                if (event.selected) searchAnalytics.trackSort(event.group.type.id, event.title)
            }

            is SearchFilterEvent.ToggleGroup -> {
                store.toggleGroup(event.group)
            }

            is SearchFilterEvent.SelectMaterialType -> {
                store.selectMaterialType(event.materialTypeFilter, event.filterTitle, event.groupTitle)
            }

            is SearchFilterEvent.OpenGroup -> {
                store.openGroup(event.group)
            }

            is SearchFilterEvent.OpenGroupDetails -> {
                store.openGroupDetails(event.group)
            }

            SearchFilterEvent.ClearAll -> {
                store.clearFilters()
            }

            SearchFilterEvent.Back -> {
                store.back()
            }

            SearchFilterEvent.Apply -> {
                store.apply()
            }

            SearchFilterEvent.Load -> {
                store.load()
            }

            SearchFilterEvent.Reset -> {
                store.reset()
            }

            // This only asks the store to route to the chooser. The material type itself is
            // changed later, through SelectMaterialType.
            SearchFilterEvent.MaterialTypeClicked -> store.openMaterialTypeChooser()

        }
    }

}
