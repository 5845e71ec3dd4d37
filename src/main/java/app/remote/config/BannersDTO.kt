package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.remote.config.StoreBannersDTO as SemanticsOwner

/**
 * Every store entry is optional, and a missing key decodes to null.
 */
@Serializable
@SerialName("ru.x5.network.config.models.remote_config.BannersDTO")
data class BannersDTO(
    @SerialName("google_play") val googlePlay: SemanticsOwner? = null,
    @SerialName("app_gallery") val appGallery: SemanticsOwner? = null,
    @SerialName("ru_store") val ruStore: SemanticsOwner? = null,
    @SerialName("get_apps") val getApps: SemanticsOwner? = null
)
