/*
 * Maps a header, with level 1 when none is given. Its children go through NodeBlockMapper with an
 * empty image list, so content images never reach header children.
 */
package app.mapper

import content.models.NetworkMarkup
import markup.Markup.MarkupHeader

internal object HeaderMapper : (NetworkMarkup, String?) -> MarkupHeader {
    override fun invoke(
        network: NetworkMarkup,
        blogId: String?,
    ): MarkupHeader =
        MarkupHeader(
            version = network.version,
            level = network.level ?: 1,
            children =
                network.children?.map { markup ->
                    NodeBlockMapper(markup, emptyList(), blogId)
                } ?: emptyList(),
        )
}
