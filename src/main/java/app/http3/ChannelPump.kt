package app.http3

import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.write
import kotlinx.coroutines.isActive
import okio.BufferedSource
import kotlin.coroutines.CoroutineContext

/**
 * Copies [source] into the writer's channel while the source is open, [context] is active and the
 * last read did not report the end of the stream. The source is closed afterwards.
 */
internal fun channelPump(
    source: BufferedSource,
    context: CoroutineContext,
    requestData: HttpRequestData,
): suspend WriterScope.() -> Unit = {
    source.use {
        // lastRead starts at 0 so the loop runs at least once; a negative count from
        // readSourceChunk marks the end of the stream and stops it.
        var lastRead = 0
        while (source.isOpen && context.isActive && lastRead >= 0) {
            channel.write { buffer ->
                lastRead = readSourceChunk(source, buffer, requestData, context)
            }
            // Flush after every chunk so the reader receives it without waiting for the loop to
            // finish.
            channel.flush()
        }
    }
}
