package ads.state

import ad.banner.AdSlot
import ru.x5.media.ad.AdModel

/**
 * Defaults describe a load in progress with no slot, ad or error, so isAdReady starts false.
 */
data class AdLoaderState(
    val position: AdSlot? = null,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val adId: String? = null,
    val adModel: AdModel? = null,
) {
    /**
     * Indicates whether the ad has successfully loaded.
     *
     * This is true only when:
     * - The ad data has loaded (`isLoading` is false), AND
     * - The load did not result in an error (`isError` is false), AND
     * - The `adModel` object is not null.
     */
    val isAdReady: Boolean
        get() = adModel != null && !isLoading && !isError
}
