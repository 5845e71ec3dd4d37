/*
 * Keeps the latest entry for each composite key built from an entry's definition, and bases
 * identity only on a session key fixed at creation.
 */
package push.registry

import xv.b_2

/**
 * Хранит записи, проиндексированные по ключу вида `тип:квалификатор:ключ`.
 */
class RequestIndex {
    val sessionKey: String = a.a_2.u()

    val pendingIds = LinkedHashSet<Any>()

    /** По ключу — последняя проиндексированная запись. */
    val entriesByKey = LinkedHashMap<String, b_2>()

    val seenIds = LinkedHashSet<Any>()
    val history = ArrayList<Any>()

    /**
     * A null qualifier leaves the middle part empty, so the key reads "<type>::<registryKey>". A
     * later entry with the same key replaces the earlier one but keeps its original place in
     * iteration order.
     */
    fun indexEvent(entry: b_2) {
        val def = entry.a
        val typeName = def.b
        val qualifierValue = def.c?.value ?: ""
        val registryKey = def.a
        val key = "${hw.a_2.a(typeName)}:$qualifierValue:$registryKey"
        entriesByKey[key] = entry
    }

    /**
     * Indexes with the same sessionKey are equal, whatever their maps and sets hold.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is RequestIndex) return false
        if(sessionKey != other.sessionKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionKey.hashCode()
        return result
    }
}
