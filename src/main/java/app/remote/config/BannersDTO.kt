/*
 * Groups optional banner settings per app store; any store key missing from the JSON decodes as
 * null.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.remote.config.StoreBannersDTO

@Serializable
@SerialName("ru.x5.network.config.models.remote_config.BannersDTO")
data class BannersDTO(
    @SerialName("google_play") val googlePlay: StoreBannersDTO? = null,
    @SerialName("app_gallery") val appGallery: StoreBannersDTO? = null,
    @SerialName("ru_store") val ruStore: StoreBannersDTO? = null,
    @SerialName("get_apps") val getApps: StoreBannersDTO? = null
)
