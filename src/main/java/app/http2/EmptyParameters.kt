/*
 * Provides one shared Parameters object with no entries, whose every lookup answers as empty.
 */
package app.http2

/**
 * The shared Parameters value with no entries (Parameters.companion.empty).
 */
object EmptyParameters : Parameters {
    override val caseInsensitiveName: Boolean get() = true
    /**
     * A lookup returns null, not an empty list.
     */
    override fun getAll(name: String): List<String>? = null
    override fun names(): Set<String> = emptySet()
    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()
    override fun isEmpty(): Boolean = true
    override fun toString(): String = "Parameters ${entries()}"
}
