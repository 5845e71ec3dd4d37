/*
 * Plugs into coil's decoder chain. Factory checks the first bytes of a fetched source and returns
 * a decoder only for GIF or animated WebP data on API 28 and above; otherwise it returns null, so
 * coil moves on to other decoders. The decoder reads the whole source into memory, decodes it with
 * ImageDecoder and starts the animation before handing the drawable to coil.
 */
package ru.x5.media.imageloading

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import androidx.annotation.RequiresApi
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.nio.ByteBuffer
import kotlinx.coroutines.runInterruptible
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

/**
 * Decodes animated GIF and animated WebP creatives with [ImageDecoder] (API 28+); other images
 * are left to coil's static decoder.
 */
@RequiresApi(Build.VERSION_CODES.P)
internal class SdkAnimatedImageDecoder(
    private val source: ImageSource,
    private val options: Options,
) : Decoder {

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking read and decode.
     */
    override suspend fun decode(): DecodeResult = runInterruptible {
        val bytes = source.use { it.source().readByteArray() }
        val drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)))
        if (drawable is AnimatedImageDrawable) {
            drawable.start()
        }
        DecodeResult(image = drawable.asImage(), isSampled = false)
    }

    object Factory : Decoder.Factory {
        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
            // rangeEquals only buffers bytes and does not consume them, so the decoder later reads
            // the source from its first byte.
            if (!isAnimated(result.source.source())) return null
            return SdkAnimatedImageDecoder(result.source, options)
        }

        private val GIF87A = "GIF87a".encodeUtf8()
        private val GIF89A = "GIF89a".encodeUtf8()
        private val RIFF = "RIFF".encodeUtf8()
        private val WEBP = "WEBP".encodeUtf8()
        private val VP8X = "VP8X".encodeUtf8()

        /** GIF, or WebP whose VP8X header has the animation flag set. */
        private fun isAnimated(source: BufferedSource): Boolean {
            if (source.rangeEquals(0, GIF87A) || source.rangeEquals(0, GIF89A)) return true
            // request(21) ensures bytes 0 to 20 are buffered before buffer[20] is read; a shorter
            // source yields false.
            return source.rangeEquals(0, RIFF) && source.rangeEquals(8, WEBP) &&
                source.rangeEquals(12, VP8X) && source.request(21) &&
                (source.buffer[20].toInt() and 0x02) != 0
        }
    }
}
