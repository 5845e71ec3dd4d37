/*
 * Turns each emitted decoder or converter into its result, using the same charset, target type and
 * byte channel for every value, and forwards that result to the upstream collector.
 */
package decoding

import codec.ContentDecoder
import conversion.ContentConverter
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import typing.TargetType

class ContentDecodingCollector(
    private val upstream: FlowCollector<Any?>,
    private val charset: Charset,
    private val converter: TargetType,
    private val channel: ByteReadChannel,
    private val kind: Int,
) : FlowCollector<Any?> {

    // kind 0 expects ContentDecoder values, any other kind ContentConverter values
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of the other type throws ClassCastException here.
            0 -> upstream.emit((value as ContentDecoder).decode(charset, converter, channel))
            else -> upstream.emit((value as ContentConverter).convert(charset, converter, channel))
        }
    }
}
