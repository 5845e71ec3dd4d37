/*
 * Maps a network callout into a MarkupCallout with its children mapped through NodeBlockMapper.
 * Only "line" selects LINE; "block", any other string and null all give BLOCK.
 */
package app.mapper

import content.models.ContentImageDTO
import content.models.NetworkMarkup
import markup.Markup.MarkupCallout

internal object CalloutMapper : (NetworkMarkup, List<ContentImageDTO>, String?) -> MarkupCallout {
    override fun invoke(
        network: NetworkMarkup,
        contentImages: List<ContentImageDTO>,
        blogId: String?,
    ): MarkupCallout =
        MarkupCallout(
            version = network.version,
            children = network.children?.map { NodeBlockMapper(it, contentImages, blogId) } ?: emptyList(),
            appearance =
                when (network.appearance) {
                    "line" -> MarkupCallout.Appearance.LINE
                    "block" -> MarkupCallout.Appearance.BLOCK
                    else -> MarkupCallout.Appearance.BLOCK
                },
        )
}
