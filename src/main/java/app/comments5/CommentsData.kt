/*
 * Deserializes one page of comments from JSON and exposes it through both the tile-page and
 * paged-response interfaces, mapping tiles and counts onto the parsed fields.
 */
package app.comments5

import app.comments4.CommentDto
import content.models.PagedResponse
import content.models.TilePage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentsData(
    @SerialName("comments") val items: List<CommentDto>,
    @SerialName("max_per_page") val maxPerPage: Int,
    override val page: Int,
    @SerialName("total_count") val totalCount: Int
) : TilePage<CommentDto>, PagedResponse<CommentDto> {

    /**
     * Returns the same list held in items.
     */
    override val tiles: List<CommentDto>
        get() = items

    /**
     * Reports the overall total from total_count, not this page's size: 20 items with total_count
     * 57 gives 57.
     */
    override val tileCount: Int
        get() = totalCount
}
