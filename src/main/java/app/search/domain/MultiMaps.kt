/*
 * Appends a value under a key, storing a new list each time.
 */
package app.search.domain

fun <K, V> MutableMap<K, List<V>>.addToMultiMap(key: K, value: V) {
    val list = get(key)
    if (list == null) {
        put(key, listOf(value))
        return
    }
    put(key, list + value)
}
