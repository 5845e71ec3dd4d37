/*
 * Builds a list item whose children form one flat list. Text and link nodes are mapped directly,
 * while any other child is mapped as a paragraph and only that paragraph's children are added. For
 * example, the children text, paragraph(text, text), link give four items in that order.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup.MarkupListItem

internal object TextBlockMapper : (NetworkMarkup, List<ContentImageDTO>, String?) -> MarkupListItem {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
        blogId: String?,
    ): MarkupListItem =
        MarkupListItem(
            version = network.version,
            children =
                buildList {
                    network.children?.forEach { markup ->
                        when (markup.type) {
                            "text" -> add(TextBlockMapper2(markup))
                            "link" -> add(LinkMapper(markup))
                            else -> addAll(ParagraphMapper(markup, contentImages, blogId).children)
                        }
                    }
                },
        )
}
