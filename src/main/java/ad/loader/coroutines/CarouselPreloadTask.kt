/*
 * Preloads carousel ads concurrently and saves their pixels through the service locator's pixel
 * repository.
 */
package ad.loader.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.ad.CarouselLoaderInternal
import ru.x5.media.analytics.utils.Logger

internal suspend fun CarouselLoaderInternal.preloadCarousel(
    ads: ArrayList<AdModel>,
) = coroutineScope {
    // Logs each ad and starts one async loadCarouselAd per model, so an empty list starts nothing.
    val tasks = ads.map { model ->
        Logger.d(
            "CarouselLoaderInternal",
            "Прелоад изображения в карусели: adId=${model.adId}, url=${model.mediaUrl}")
        async { loadCarouselAd(model) }
    }
    // Suspends until every load finishes; a failure in any child cancels the rest and is rethrown.
    tasks.awaitAll()
}
internal suspend fun CarouselLoaderInternal.savePixels(allAds: ArrayList<AdModel>) = coroutineScope {
    // Throws CancellationException before saving if the caller was cancelled.
    ensureActive()
    val pixelRepository = serviceLocator.pixelRepository
    pixelRepository.savePixels(allAds)
}
