package app.converter

import app.article.ImageCover
import content.models.ImageCoverDto

object NetworkCoverMapper : (ImageCoverDto) -> ImageCover {
    override fun invoke(networkCover: ImageCoverDto): ImageCover {
        // A null isMarketing is treated as false, so the cover counts as non-marketing.
        return ImageCover(
            src = networkCover.imagePath,
            copyright = networkCover.author,
            title = networkCover.text,
            alt = networkCover.source,
            isMarketing = networkCover.isMarketing ?: false,
        )
    }
}
