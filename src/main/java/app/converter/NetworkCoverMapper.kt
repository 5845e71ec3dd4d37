/*
 * Copies a network image cover into the article ImageCover, using imagePath as the url and
 * treating a null isMarketing flag as false.
 */
package app.converter

import app.article.ImageCover
import content.models.ImageCoverDTO as ImageCoverDto

object NetworkCoverMapper : (ImageCoverDto) -> ImageCover {
    override fun invoke(networkCover: ImageCoverDto): ImageCover {
        return ImageCover(
            url = networkCover.imagePath,
            author = networkCover.author,
            text = networkCover.text,
            source = networkCover.source,
            isMarketing = networkCover.isMarketing ?: false,
        )
    }
}
