package history

/**
 * The most recent navigation entries (routes and handled NavActions), kept for diagnostics. All
 * instances share one buffer, since callers create their own instance or resolve one from Koin.
 */
class HistoryBuffer {

    fun record(entry: String) {
        synchronized(entries) {
            if (entries.size == CAPACITY) entries.removeFirst()
            entries.addLast(entry)
        }
    }

    fun entries(): List<String> = synchronized(entries) { entries.toList() }

    private companion object {
        const val CAPACITY = 50
        val entries = ArrayDeque<String>(CAPACITY)
    }
}
