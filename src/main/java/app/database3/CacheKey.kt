/*
 * Cache lookup key whose equality and hash use only key and params, so two keys that differ only
 * in timestamp count as equal and land in the same hash bucket.
 */
package app.database3

internal class CacheKey(
    private val key: String,
    private val params: Map<String, String?>,
    private val timestamp: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        if (key != other.key) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }
}
