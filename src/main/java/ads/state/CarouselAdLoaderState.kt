/*
 * Holds the state of a carousel ad load for one ad slot.
 */
package ads.state

import ad.banner.AdSlot
import ru.x5.media.ad.CarouselAdModel

data class CarouselAdLoaderState(
    val position: AdSlot? = null,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val carouselModel: CarouselAdModel? = null
)
