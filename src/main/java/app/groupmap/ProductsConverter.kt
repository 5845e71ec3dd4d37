package app.groupmap

import app.search.FilterGroup
import content.models.EntrySetMap
import java.util.AbstractMap

object ProductsConverter {

    /**
     * Pairs each option id with its group's type key (groups whose key is unknown are left out);
     * duplicate pairs collapse into one set entry.
     */
    fun collectEntries(groups: List<FilterGroup>): Map<String, String> =
        EntrySetMap(
            groups.flatMap { group ->
                group.options.mapNotNull { item -> group.type.key?.let { AbstractMap.SimpleEntry(it, item.id) } }
            }.toSet()
        )
}
