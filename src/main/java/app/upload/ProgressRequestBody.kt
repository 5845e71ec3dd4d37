/*
 * Wraps an OkHttp request body to report upload progress: writeTo sends the delegate's bytes
 * through a counting sink, which calls onProgress after each chunk reaches the real sink.
 */
package app.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/** Sends [delegate] and reports the bytes written so far with the total to [onProgress]. */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgress: (bytesWritten: Long, contentLength: Long) -> Unit,
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // The count is cumulative, so chunks of 8192 and 1808 bytes give the calls (8192,
                // 10000) and then (10000, 10000).
                onProgress(written, total)
            }
        }
        val buffered = (counting as Sink).buffer()
        delegate.writeTo(buffered)
        // Flushing pushes any bytes still held in the buffer through the counter, so the last
        // report reaches the total.
        buffered.flush()
    }
}
