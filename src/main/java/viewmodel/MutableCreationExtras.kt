package viewmodel

/** Mutable version of [CreationExtras]. Allows you to change the extras values. */
class MutableCreationExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {
    /**
     * Copies the entries at construction, so later additions to initialExtras don't appear here.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    override fun get(key: Key<*>): Any? = extras[key]
}
