package app.mapper

import content.models.NetworkMarkup
import markup.Markup

/**
 * Every link child is mapped as text. A missing href becomes an empty href.
 */
internal object LinkMapper : (NetworkMarkup) -> Markup.MarkupLink {
    override fun invoke(network: NetworkMarkup): Markup.MarkupLink =
        Markup.MarkupLink(
            version = network.version,
            href = network.href.orEmpty(),
            children =
                network.children?.map {
                    TextBlockMapper2(it)
                } ?: emptyList(),
        )
}
