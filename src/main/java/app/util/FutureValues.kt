package app.util

import java.util.concurrent.Future

/**
 * Blocks until [future] is done and returns its value, waiting on through interrupts and
 * restoring the thread's interrupt flag afterwards. A failed future throws its
 * ExecutionException; a cancelled one throws CancellationException.
 */
internal fun <V> getFutureValue(future: Future<V>): V {
    var interrupted = false
    try {
        while (true) {
            try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}
