package app.mapper

import content.models.NetworkMarkup
import markup.Markup

/**
 * Every link child is mapped as text. A missing href becomes an empty url.
 */
internal object LinkMapper : (NetworkMarkup) -> Markup.MarkupLink {
    override fun invoke(network: NetworkMarkup): Markup.MarkupLink =
        Markup.MarkupLink(
            version = network.version,
            url = network.href.orEmpty(),
            children =
                network.children?.map {
                    TextMapper(it)
                } ?: emptyList(),
        )
}
