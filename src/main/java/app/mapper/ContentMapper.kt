/*
 * Maps the top level of a network document by sending each child, by its type string, to the
 * matching block mapper with only the arguments that mapper takes. A "gallery" child gets the
 * images but no blog id, and a "header" gets the blog id but no images. Any unlisted or null type
 * becomes MarkupUnknown carrying the blog id.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup

internal object ContentMapper : (NetworkMarkup, List<ContentImageDTO>, String?) -> Markup.MarkupDocument {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
        blogId: String?,
    ): Markup.MarkupDocument =
        Markup.MarkupDocument(
            version = network.version,
            children =
                network.children?.map { markup ->
                    when (markup.type) {
                        "paragraph" -> ParagraphMapper(markup, contentImages, blogId)
                        "header" -> HeaderMapper(markup, blogId)
                        "callout" -> CalloutMapper(markup, contentImages, blogId)
                        "blockquote" -> BlockquoteMapper(markup, contentImages, blogId)
                        "clickout-button" -> ClickoutButtonMapper(markup)
                        "list" -> ListMapper(markup, blogId)
                        "gallery" -> GalleryMapper(markup, contentImages)
                        else -> Markup.MarkupUnknown(blogId)
                    }
                } ?: emptyList(),
        )
}
