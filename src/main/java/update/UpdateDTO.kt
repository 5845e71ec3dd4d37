package update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO обновления.
 * Ключи — snake_case.
 */
@Serializable
@SerialName("ru.x5.network.config.models.update.UpdateDTO")
data class UpdateDTO(
    @SerialName("google_play")
    val googlePlayUpdate: MarketUpdateDTO? = null,
    @SerialName("app_gallery")
    val appGalleryUpdate: MarketUpdateDTO? = null,
)
