package app.groupmap

import app.search.FilterGroup
import content.models.EntrySetMap
import java.util.AbstractMap

object ProductsConverter {

    /**
     * Pairs each item key with its group's type value; duplicate pairs collapse into one set
     * entry.
     */
    fun collectEntries(groups: List<FilterGroup>): EntrySetMap =
        EntrySetMap(
            groups.flatMap { group ->
                group.items.map { item -> AbstractMap.SimpleEntry(group.type.value, item.key) }
            }.toSet()
        )
}
