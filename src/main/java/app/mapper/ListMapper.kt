/*
 * Maps a list node with an empty style when none is given. Each child goes through NodeBlockMapper
 * with an empty image list but the original blog id.
 */
package app.mapper

import content.models.NetworkMarkup
import markup.Markup.MarkupList

internal object ListMapper : (NetworkMarkup, String?) -> MarkupList {
    override fun invoke(
        network: NetworkMarkup,
        blogId: String?,
    ): MarkupList =
        MarkupList(
            version = network.version,
            style = network.style.orEmpty(),
            children =
                network.children?.map {
                    NodeBlockMapper(it, emptyList(), blogId)
                } ?: emptyList(),
        )
}
