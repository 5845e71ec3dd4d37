/*
 * Maps a paragraph by running each child through NodeBlockMapper with the same images and blog id.
 * TextBlockMapper also reuses this mapper and keeps only the mapped children of the result.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup.MarkupParagraph

internal object ParagraphMapper : (NetworkMarkup, List<ContentImageDTO>, String?) -> MarkupParagraph {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
        blogId: String?,
    ): MarkupParagraph =
        MarkupParagraph(
            version = network.version,
            children =
                network.children?.map {
                    NodeBlockMapper(it, contentImages, blogId)
                } ?: emptyList(),
        )
}
