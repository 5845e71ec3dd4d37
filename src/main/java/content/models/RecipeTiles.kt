package content.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The JSON key "recipes" fills items, so generic paging code reads tiles through PagedResponse.
 */
@Serializable
@SerialName("ru.x5.network.content.models.RecipeTiles")
data class RecipeTiles(
    @SerialName("total_count")
    override val totalCount: Int,

    override val page: Int,

    @SerialName("max_per_page")
    val maxPerPage: Int,

    @SerialName("recipes")
    override val items: List<RecipeTile>,
) : PagedResponse<RecipeTile>
