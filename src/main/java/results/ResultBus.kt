package results

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide bus for results handed between screens and views. Each send is one entry holding a
 * single key and value; every collector sees every entry and picks the keys it knows. The latest
 * entry is replayed, so a screen opened right after a send still gets it.
 */
object ResultBus {
    class Entry(val arguments: Map<String, Any?>)

    private val entries = MutableSharedFlow<Entry>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun send(key: String, value: Any?) {
        entries.tryEmit(Entry(mapOf(key to value)))
    }

    fun events(): SharedFlow<Entry> = entries.asSharedFlow()
}
