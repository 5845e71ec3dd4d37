/*
 * Converts one network rich-text node into Markup by switching on its type string and delegating
 * to a per-type mapper; unlisted types become an unknown-markup placeholder.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup as RichText
import markup.Markup

object NodeBlockMapper : Function3<RichText, List<ContentImageDTO>, String?, Markup> {
    /**
     * Matching is exact string equality; contentImages reach only the first six branches and id
     * only some, so a "text" node maps the same whatever images or id are passed.
     */
    override fun invoke(network: RichText, contentImages: List<ContentImageDTO>, id: String?): Markup = when (network.type) {
            "paragraph" -> ParagraphMapper		.invoke(network, contentImages, id)
            "list-item" -> TextBlockMapper		.invoke(network, contentImages, id)
            "callout" 	-> CalloutMapper		.invoke(network, contentImages, id)
            "blockquote"-> BlockquoteMapper	    .invoke(network, contentImages, id)
            "document"  -> ContentMapper		.invoke(network, contentImages, id)
            "image"     -> VideoMapper			.invoke(network, contentImages)
            "embed"     -> ImageMapper			.invoke(network)
            "foodru-embed"-> EmbedMapper		.invoke(network, id)
            "list" 		-> ListMapper			.invoke(network, id)
            "header"	-> HeaderMapper		    .invoke(network, id)
            "link"		-> LinkMapper			.invoke(network)
            "text"		-> TextBlockMapper2	    .invoke(network)
            "clickout-button"-> ClickoutButtonMapper.invoke(network)
            else -> Markup.MarkupUnknown(id)
        }

    /**
     * baseUrl lands in the id slot, so it is what the nested mappers and MarkupUnknown receive as
     * id.
     */
    fun map(block: RichText, contentImages: List<ContentImageDTO>, baseUrl: String?): Markup = invoke(block, contentImages, baseUrl)
}
