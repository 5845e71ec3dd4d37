package app.mapper

import content.models.Material
import content.models.NetworkMarkup
import markup.Markup

/**
 * A missing material becomes a Material with an empty id and version -1.
 */
internal object EmbedMapper : (NetworkMarkup, String?) -> Markup.MarkupMaterialEmbed {
    override fun invoke(
        network: NetworkMarkup,
        blogId: String?,
    ): Markup.MarkupMaterialEmbed =
        Markup.MarkupMaterialEmbed(
            version = network.version,
            material = network.material ?: Material(id = "", version = -1),
            blogId = blogId,
        )
}
