/*
 * Maps an embed node, turning a missing provider or src into an empty string and passing the
 * description through unchanged, null included.
 */
package app.mapper

import content.models.NetworkMarkup
import markup.Markup

internal object ImageMapper : (NetworkMarkup) -> Markup.MarkupEmbed {
    override fun invoke(network: NetworkMarkup): Markup.MarkupEmbed =
        Markup.MarkupEmbed(
            version = network.version,
            provider = network.provider.orEmpty(),
            src = network.src.orEmpty(),
            description = network.description,
        )
}
