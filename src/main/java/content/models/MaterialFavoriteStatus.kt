/*
 * Decodes a favorites count plus an optional added_by_user flag.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing added_by_user key decodes as null.
 */
@Serializable
data class MaterialFavoriteStatus(
    @SerialName("favorites") val favorites: Int,
    @SerialName("added_by_user") val addedByUser: Boolean? = null
)
