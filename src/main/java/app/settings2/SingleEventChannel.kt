/*
 * Passes one-off events from send to eventFlow through a buffered channel, so events sent before
 * anyone collects wait in the buffer.
 */
package app.settings2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SingleEventChannel<SINGLE_EVENT> {

    private val events = Channel<SINGLE_EVENT>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each event goes to only one collector, even when several collect at
     * once.
     */
    val eventFlow: Flow<SINGLE_EVENT> = events.receiveAsFlow()

    // Suspends while the buffer is full.
    suspend fun send(single_event: SINGLE_EVENT) {
        events.send(single_event)
    }
}
