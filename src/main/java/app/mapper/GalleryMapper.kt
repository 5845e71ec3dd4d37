/*
 * Maps a gallery into a titled list of images. A missing src or alt becomes an empty string, and
 * each caption is mapped as a full document through ContentMapper with no blog id.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup.MarkupGallery
import markup.MarkupGalleryImage

internal object GalleryMapper : (NetworkMarkup, List<ContentImageDTO>) -> MarkupGallery {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
    ): MarkupGallery =
        MarkupGallery(
            version = network.version,
            title = network.title.orEmpty(),
            items =
                network.items?.map {
                    // isMarketing comes from the first content image whose path equals this src; a
                    // null src never matches, and no match gives false.
                    MarkupGalleryImage(
                        src = it.src.orEmpty(),
                        alt = it.alt.orEmpty(),
                        captionBig = it.captionBig?.let { captionBig -> ContentMapper(captionBig, contentImages, null) },
                        isMarketing = contentImages.find { contentImage -> contentImage.imagePath == it.src && it.src != null }?.isMarketing ?: false,
                    )
                } ?: emptyList(),
        )
}
