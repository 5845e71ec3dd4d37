/*
 * Collects font variation settings into a flat entries list, which alone decides equality and
 * hashing.
 */
package ui.text.font

import androidx.compose.ui.text.font.FontVariation.Setting

class FontSettings(vararg settings: Setting) {
    val entries: ArrayList<Any?>

    init {
        val grouped = LinkedHashMap<String, List<Any?>>()
        // Construction finishes only when no settings are passed.
        if (settings.isNotEmpty()) {
            // non-empty settings are rejected
            throw NullPointerException()
        }
        val flatList = ArrayList<Any?>()
        grouped.forEach { (key, fonts) ->
            require(fonts.size == 1) { "'$key' must be unique. Actual [ [${fonts.joinToString()}]" }
            flatList.addAll(fonts)
        }
        // In that case grouped is empty, so entries is an empty list. As a result, every
        // FontSettings that finishes construction is equal to every other and has the same hash,
        // that of an empty list.
        entries = ArrayList(flatList)
        if (entries.size > 0) {
            // stored entries are rejected as well
            entries[0]!!
            throw ClassCastException()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FontSettings && entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()
}
