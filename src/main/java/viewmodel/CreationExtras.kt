package viewmodel

/**
 * A holder for additional information required during the creation of a new
 * view model.
 */
abstract class CreationExtras internal constructor() {
    /**
     * Returns the element stored with [key].
     */
    abstract operator fun get(key: Key<*>): Any?

    @PublishedApi
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Equal when the stored maps hold equal keys and values, whatever the concrete subclass.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) return extras == other.extras
        return false
    }

    /**
     * Hashes the same map so it stays consistent with equals.
     */
    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
