package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup as RichText
import markup.Markup
import kotlin.Function3 as TernaryFunction

object NodeBlockMapper : TernaryFunction<RichText, List<ContentImageDTO>, String?, Markup> {
    /**
     * Type strings must match exactly, case included. Any other value falls through to
     * MarkupUnknown with the given id, so a new block type maps to unknown until a branch is added
     * here. Only some branches receive contentImages or id.
     */
    override fun map(network: RichText, contentImages: List<ContentImageDTO>, id: String?): Markup = when (network.type) {
            "paragraph" -> ParagraphMapper		.map(network, contentImages, id)
            "list-item" -> TextBlockMapper		.map(network, contentImages, id)
            "callout" 	-> CalloutMapper		.map(network, contentImages, id)
            "blockquote"-> BlockquoteMapper	    .map(network, contentImages, id)
            "document"  -> ContentMapper		.map(network, contentImages, id)
            "image"     -> VideoMapper			.map(network, contentImages)
            "embed"     -> ImageMapper			.map(network)
            "foodru-embed"-> EmbedMapper		.map(network, id)
            "list" 		-> ListMapper			.map(network, id)
            "header"	-> HeaderMapper		    .map(network, id)
            "link"		-> LinkMapper			.map(network)
            "text"		-> TextBlockMapper2	    .invoke(network)
            "clickout-button"-> ClickoutButtonMapper.map(network)
            else -> Markup.MarkupUnknown(id)
        }
}
