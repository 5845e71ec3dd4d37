/*
 * Holds one page of UgcRecipeTile items behind PagedResponse; UgcRecipeTilesSerializer, not
 * generated code, decodes it.
 */
package content.models

import kotlinx.serialization.Serializable
import ru.x5.network.content.models.UgcRecipeTile
import ru.x5.network.content.models.UgcRecipeTilesSerializer

@Serializable(with = UgcRecipeTilesSerializer::class)
data class UgcRecipeTiles(
    val totalCount: Int,
    override val page: Int,
    val maxPerPage: Int,
    val items: List<UgcRecipeTile>?
) : PagedResponse<UgcRecipeTile> {
    /**
     * Reports totalCount, not the size of items.
     */
    override val tileCount: Int
        get() = totalCount

    /**
     * A null items list stays null here.
     */
    override val tiles: List<UgcRecipeTile>?
        get() = items

}
