/*
 * Configures an ImageDecoder once the image header is known, using the Options of the owning
 * BitmapDecoder. It asks computeTargetSize for a target packed into one Long and unpacks it. When
 * the source has positive dimensions that differ from the target, it gets a scale from
 * computeScale and may resize the decode. It then sets allocator, memory policy, color space and
 * premultiplication. The shared wasSampled flag tells BitmapDecoder whether the image was shrunk.
 */
package app.imagedecode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import image.get
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.target.RequestOptions
import request.allowHardware
import request.allowInexact
import request.colorSpace
import request.getBitmapConfig
import size.ScaleType
import sizing.computeScale
import sizing.computeTargetSize

class HeaderDecodedListener(
    private val decoder: BitmapDecoder,
    private val wasSampled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        imageDecoder: ImageDecoder,
        imageInfo: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        val sourceWidth = imageInfo.size.width
        val sourceHeight = imageInfo.size.height
        val options = decoder.options
        val targetSize = computeTargetSize(
            sourceWidth,
            sourceHeight,
            options.requestedWidth,
            options.requestedHeight,
            options.get(RequestOptions),
        )
        // Width is packed in the upper 32 bits, height in the lower 32 bits.
        val targetWidth = (targetSize shr 32).toInt()
        // Example: a packed value of (800 shl 32) or 600 unpacks to width 800 and height 600.
        val targetHeight = (targetSize and 0xffffffffL).toInt()
        // Skipped for non-positive sizes or an exact match, leaving wasSampled at its initial
        // value.
        if (sourceWidth > 0 && sourceHeight > 0 && (sourceWidth != targetWidth || sourceHeight != targetHeight)) {
            val s = computeScale(sourceWidth, sourceHeight, targetWidth, targetHeight, options.requestedHeight)
            wasSampled.element = s < 1.0
            // Upscaling happens only for EXACT; a 1000x500 source with scale 0.5 decodes at
            // 500x250.
            if (wasSampled.element || options.scaleType == ScaleType.EXACT) {
                imageDecoder.setTargetSize(
                    (sourceWidth * s).roundToInt(),
                    (s * sourceHeight).roundToInt(),
                )
            }
        }
        // Returning true yields the partly decoded image instead of throwing on incomplete data.
        imageDecoder.setOnPartialImageListener { true }
        imageDecoder.setAllocator(
            if (getBitmapConfig(options) == Bitmap.Config.HARDWARE) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else {
                ImageDecoder.ALLOCATOR_SOFTWARE
            },
        )
        imageDecoder.setMemorySizePolicy(
            if (options.get(allowInexact)) {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            } else {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            },
        )
        options.get(colorSpace)?.let(imageDecoder::setTargetColorSpace)
        // The result stays premultiplied regardless of whether hardware bitmaps are allowed.
        imageDecoder.isUnpremultipliedRequired = false
    }
}
