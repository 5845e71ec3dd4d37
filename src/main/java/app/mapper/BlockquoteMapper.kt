/*
 * Maps a network blockquote into a MarkupBlockquote and passes every child through NodeBlockMapper
 * with the same images and blog id. Absent children give an empty list.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup.MarkupBlockquote

internal object BlockquoteMapper : (NetworkMarkup, List<ContentImageDTO>, String?) -> MarkupBlockquote {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
        blogId: String?,
    ): MarkupBlockquote =
        MarkupBlockquote(
            version = network.version,
            authorId = network.authorId,
            children = network.children?.map { NodeBlockMapper(it, contentImages, blogId) } ?: emptyList(),
            author =
                network.author?.let {
                    // Built only when the network author is present; otherwise author stays null,
                    // while authorId is copied either way.
                    MarkupBlockquote.Author(
                        name = it.name,
                        description = it.description,
                        avatarUrl = it.avatarUrl,
                    )
                },
        )
}
