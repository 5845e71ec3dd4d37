/*
 * Provides one shared Headers object with no entries, whose every lookup answers as empty.
 */
package app.http2

/**
 * The shared Headers value with no entries (Headers.companion.empty).
 */
object EmptyHeaders : Headers {
    override val caseInsensitiveName: Boolean get() = true
    /**
     * A lookup returns null, not an empty list.
     */
    override fun getAll(name: String): List<String>? = null
    override fun names(): Set<String> = emptySet()
    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()
    override fun isEmpty(): Boolean = true
    override fun toString(): String = "Headers ${entries()}"
}
