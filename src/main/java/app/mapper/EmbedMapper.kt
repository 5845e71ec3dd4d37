package app.mapper

import materials.Material
import content.models.NetworkMarkup
import markup.Markup

/**
 * A missing material becomes a Material with id -1 and an empty type.
 */
internal object EmbedMapper : (NetworkMarkup, String?) -> Markup.MarkupFoodruEmbed {
    override fun invoke(
        network: NetworkMarkup,
        blogId: String?,
    ): Markup.MarkupFoodruEmbed =
        Markup.MarkupFoodruEmbed(
            version = network.version,
            material = network.material?.let { Material(it.materialId, it.materialType) } ?: Material(id = -1, type = ""),
            materialUrl = blogId,
        )
}
