/*
 * Presents an indexed header list as a name-keyed view whose names compare case-insensitively.
 * Lookups go straight to the wrapped headers, while entries and names are rebuilt on every call by
 * walking all indices.
 */
package app.http3

import app.http2.Headers
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * Exposes the given headers with case-insensitive names; entries are grouped by lower-cased name.
 */
internal class HeadersMap(val values: app.http2.Headers) : Headers {
    override val caseInsensitiveName: Boolean
        get() = true

    override fun getAll(name: String): List<String>? {
        // Returns null rather than an empty list when the name has no values.
        return values.values(name)
            .takeIf {
                it.isNotEmpty()
            }
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val result = TreeMap<String, MutableList<String>>(
            String.CASE_INSENSITIVE_ORDER,
        )
        for (i in 0 until values.size) {
            // Lower-casing with a fixed locale puts differently cased spellings under one key, so
            // "Accept: a" and "accept: b" give accept -> [a, b].
            val name = values.name(i).lowercase(Locale.US)
            result.getOrPut(name) {
                ArrayList(2)
            } += values.value(i)
        }
        return result.entries
    }

    override fun isEmpty(): Boolean {
        return values.size == 0
    }

    override fun names(): Set<String> {
        val result = TreeSet<String>(
            String.CASE_INSENSITIVE_ORDER,
        )
        for (i in 0 until values.size) {
            // The case-insensitive comparator keeps only the first spelling seen for each name, in
            // its original case.
            result += values.name(i)
        }
        return Collections.unmodifiableSet(result)
    }
}
