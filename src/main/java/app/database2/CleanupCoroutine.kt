/*
 * Runs the data source's cleanup on that source's own dispatcher, passing the same limit for both
 * arguments.
 */
package app.database2

import kotlinx.coroutines.withContext

import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl

class CleanupCoroutine(
    private val limit: Int,
    private val dataSource: NoSentPixelLocalDataSourceImpl,
) {
    suspend fun run() {
        withContext(dataSource.dispatcher) {
            dataSource.cleanup(limit, limit)
        }
    }
}
