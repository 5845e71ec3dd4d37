/*
 * Decodes one page of recipe tiles and exposes it through PagedResponse, so paging code can read
 * the counts and tiles without knowing this payload's keys.
 */
package content.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("ru.x5.network.content.models.RecipeTiles")
data class RecipeTiles(
    @SerialName("total_count")
    val totalCount: Int,

    override val page: Int,

    @SerialName("max_per_page")
    val maxPerPage: Int,

    @SerialName("recipes")
    val items: List<RecipeTile>,
) : PagedResponse<RecipeTile> {
    /**
     * This is the decoded total_count value, not items.size.
     */
    override val tileCount: Int
        get() = totalCount

    override val tiles: List<RecipeTile>
        get() = items
}
