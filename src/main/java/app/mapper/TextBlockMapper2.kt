/*
 * Maps a text node to MarkupText, copying its version and style flags.
 */
package app.mapper

import content.models.NetworkMarkup as RichText
import markup.Markup

object TextBlockMapper2 : Function1<RichText, Markup> {
    /**
     * Newlines are dropped, so "a\nb" becomes "ab", and null content becomes an empty string.
     */
    override fun invoke(network: RichText): Markup.MarkupText = Markup.MarkupText(
        version = network.version,
        bold = network.bold,
        italic = network.italic,
        highlight = network.highlight,
        content = network.content?.filterNot { it == '\n' } ?: ""
    )
}
