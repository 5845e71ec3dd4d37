/*
 * Watches the navigation entry stream for the entry with the given id and reads a
 * searchMaterialType name from its saved state each time it arrives. A name that resolves to a
 * known type becomes a SelectMaterialType event with that type's title and the screen title. The
 * function suspends until the flow ends or its coroutine is cancelled.
 */
package search.filters.ui

import androidx.navigation.NavBackStackEntry
import search.filters.SearchFilterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.materials4.MaterialTypeFilterRadioButton
import app.materials4.fromName

suspend fun subscribeEntryChanges(
    entries: Flow<NavBackStackEntry>,
    entryId: String,
    filters: Map<MaterialTypeFilterRadioButton, String>,
    titleFilter: String,
    processEvent: (SearchFilterEvent) -> Unit
) {
    entries
        .filter { it.id == entryId }
        .collect { entry ->
            val materialTypeName = entry.savedStateHandle.get<String>("searchMaterialType")
            if (materialTypeName != null) {
                // Unknown names resolve to null and are skipped silently.
                val materialType = fromName(materialTypeName)
                if (materialType != null) {
                    // A type missing from the map gets an empty title. The saved key is never
                    // cleared, so each re-emission of the entry sends the event again.
                    processEvent(
                        SearchFilterEvent.SelectMaterialType(
                            materialType,
                            filters[materialType] ?: "",
                            titleFilter
                        )
                    )
                }
            }
        }
}
