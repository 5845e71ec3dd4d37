/*
 * Pairs a decoded image with a flag telling whether decoding sampled it down.
 */
package app.imagedecode

import image.DecodedImage

data class DecodeResult(
    val image: DecodedImage,
    val isSampled: Boolean,
)
