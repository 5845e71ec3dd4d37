package player.util

import java.util.Locale

/** Read-only copy of a map whose keys are stored in lower case; [get] and [containsKey] ignore the case of the key. */
class CaseInsensitiveReadOnlyMap(map: Map<String, List<String?>>) : Map<String, List<String?>> {
    private val map: Map<String, List<String?>> = buildMap {
        for ((key, value) in map) {
            // Keys that differ only in case collapse into one entry, and the last one iterated
            // wins. toList() copies each list, so later changes to the source lists do not show
            // here.
            put(key.lowercase(Locale.ROOT), value.toList())
        }
    }

    override val size: Int
        get() = map.size

    override fun containsKey(key: String) = map.containsKey(key.lowercase(Locale.ROOT))

    override fun containsValue(value: List<String?>) = map.containsValue(value)

    override fun get(key: String): List<String?>? = map[key.lowercase(Locale.ROOT)]

    override fun isEmpty() = map.isEmpty()

    override val keys: Set<String>
        get() = keySetView

    override val values: Collection<List<String?>>
        get() = valuesView

    override val entries: Set<Map.Entry<String, List<String?>>>
        get() = entrySetView

    private val entrySetView = this.map.entries
    /**
     * These views expose the stored lower-case keys.
     */
    private val keySetView = this.map.keys
    private val valuesView = this.map.values
}
