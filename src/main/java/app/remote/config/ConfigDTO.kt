/*
 * Root config: a missing version decodes as null, a missing android key as AndroidConfigDTO().
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.remote_config.ConfigDTO")
data class ConfigDTO(
    val version: Int? = null,
    @SerialName("android") val androidConfig: AndroidConfigDTO = AndroidConfigDTO()
)
