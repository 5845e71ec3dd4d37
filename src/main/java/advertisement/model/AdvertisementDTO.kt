/*
 * Decoded advertisement record; warning defaults to null, so input may omit it, while other fields
 * stay nullable.
 */
package advertisement.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_advertisement.model.AdvertisementDTO")
data class AdvertisementDTO(
    val type: String?,
    val id: String?,
    val warning: WarningDTO? = null,
    val action: ActionDTO?
)
