/*
 * Groups the soft-update and force-update prompts with the update link for one store; any absent
 * key leaves its field null.
 */
package update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.update.MarketUpdateDTO")
data class MarketUpdateDTO(
    @SerialName("soft_update")
    val softUpdate: DetailUpdateDTO? = null,
    @SerialName("force_update")
    val forceUpdate: DetailUpdateDTO? = null,
    @SerialName("update_url")
    val updateUrl: String? = null,
)
