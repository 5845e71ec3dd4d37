/*
 * Groups three optional banner configs under their snake_case JSON keys.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A banner is null when its key is absent or null, so callers must check before use.
 */
@Serializable
data class StoreBannersDTO(
    @SerialName("main_banner_2") val mainBanner2: MainBanner2DTO? = null,
    @SerialName("search_banner_1") val searchBanner1: SearchBanner1DTO? = null,
    @SerialName("main_banner_3") val mainBanner3: MainBanner3DTO? = null
)
