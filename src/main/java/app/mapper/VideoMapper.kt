/*
 * Maps a node to a MarkupImage with empty strings for a missing src or alt and a caption mapped
 * through ContentMapper with no blog id. isMarketing is taken from the first content image whose
 * path equals src, and it is false when none matches.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup

internal object VideoMapper : (NetworkMarkup, List<ContentImageDTO>) -> Markup.MarkupImage {
    override fun invoke(network: NetworkMarkup, contentImages: List<ContentImageDTO>): Markup.MarkupImage = Markup.MarkupImage(
        version = network.version,
        src = network.src.orEmpty(),
        alt = network.alt.orEmpty(),
        imageSize = network.imageSize?.let { size ->
            val width: Int? = size.width
            val height: Int? = size.height
            // A size is kept only when both sides are present, so a width of 640 with no height
            // gives a null imageSize.
            if (width != null && height != null) {
                Markup.ImageSize(height = height, width = width)
            } else {
                null
            }
        },
        isMarketing = contentImages.find { it.imagePath == network.src }?.isMarketing ?: false,
        captionBig = network.captionBig?.let { ContentMapper(it, contentImages, null) },
    )
}
