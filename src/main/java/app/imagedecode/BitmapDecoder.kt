/*
 * Decodes an image into a DecodeResult while holding a permit from the shared Semaphore, so
 * decodes through one limiter never exceed its permits. The public constructors pick a mode: 0 for
 * a SourceHandle, with the DecodeStrategy kept in the closeable field, and 1 for an
 * ImageDecoder.Source paired with a closeable. Mode 1 decodes with ImageDecoder and
 * HeaderDecodedListener; other modes run decodeSource inside runInterruptible.
 */
package app.imagedecode

import android.graphics.ImageDecoder
import image.BitmapImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import request.Options

class BitmapDecoder private constructor(
    private val mode: Int,
    val source: Any,
    val options: Options,
    private val limiter: Semaphore,
    val closeable: Any?,
) : Decoder {

    constructor(
        source: SourceHandle,
        options: Options,
        limiter: Semaphore,
        strategy: DecodeStrategy,
    ) : this(0, source, options, limiter, strategy)

    constructor(
        source: ImageDecoder.Source,
        closeable: AutoCloseable,
        options: Options,
        limiter: Semaphore,
    ) : this(1, source, options, limiter, closeable)

    override suspend fun decode(): DecodeResult {
        limiter.acquire()
        return try {
            when (mode) {
                1 -> {
                    (closeable as AutoCloseable).use {
                        // The header listener sets this flag when it shrinks the image.
                        val wasSampled = Ref.BooleanRef()
                        val bitmap = ImageDecoder.decodeBitmap(
                            source as ImageDecoder.Source,
                            HeaderDecodedListener(this, wasSampled),
                        )
                        DecodeResult(BitmapImage(bitmap), wasSampled.element)
                    }
                }

                else -> runInterruptible { decodeSource() }
            }
        } finally {
            // Released in finally so a failed or cancelled decode gives back its permit.
            limiter.release()
        }
    }
}
