/*
 * Loads a carousel of ads from one ad response. The request is built from the target-context
 * snapshot plus the configuration's params, then fetched on the IO dispatcher. Delivery pixels go
 * out for every payload item. Items are then kept only if their image preloads, and each kept item
 * becomes an AdModel. If none remain, the listener gets noCreatives. Otherwise the list is wrapped
 * in a CarouselAdModel, stored in lastCarouselAd, and delivered on the main dispatcher.
 */
package ru.x5.media.domain.ad

import android.content.Context
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.allowHardware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.CarouselLoaderListener
import ru.x5.media.ad.SdkError
import ru.x5.media.ad.TextGraphicsBlock
import ru.x5.media.di.InternalServiceLocator
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.domain.model.AdRequest
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.domain.targetcontext.TargetContextStore
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.internal.SdkResult

internal class CarouselLoaderInternal(
    context: Context,
    private val listener: CarouselLoaderListener?,
) {
    private val serviceLocator: InternalServiceLocator = ServiceLocatorProvider.get(context.applicationContext)
    private val sdkScope: CoroutineScope = serviceLocator.sdkScope
    private val appContext: Context = context.applicationContext

    /**
     * Set only after a carousel with at least one ad has been built.
     */
    private var lastCarouselAd: CarouselAdModel? = null

    fun load(configuration: AdRequestConfiguration): Job =
        sdkScope.launch {
            val request = buildAdRequest(
                configuration.screenName,
                configuration.slotId,
                configuration.targetContext?.toMetaParams().orEmpty(),
            )
            val result = withContext(serviceLocator.ioDispatcher) {
                serviceLocator.adRepository.requestAd(request)
            }
            // A failed request reaches the listener with the repository's error.
            val response = when (result) {
                is SdkResult.Success -> result.data
                is SdkResult.Failure -> {
                    withContext(serviceLocator.mainDispatcher) { listener?.onCarouselFailed(result.error) }
                    return@launch
                }
            }
            // Deliver pixels are sent before any preload, so they also fire for items that are
            // dropped below.
            withContext(serviceLocator.ioDispatcher) {
                sendDeliverPixels(response, serviceLocator.pixelRepository)
            }

            // filter is inline, so the suspend preload can run inside it. Images load one at a
            // time in payload order, and the surviving items keep that order.
            val ads = response.payload
                .filter { item ->
                    withContext(serviceLocator.ioDispatcher) { preloadImage(item.imageUrl) }
                }
                .map { item ->
                    AdModel(
                        adId = generateAdId(response),
                        mediaUrl = item.imageUrl,
                        redirectUrl = item.clickUrl,
                        adInfo = item.orgInfo,
                        erid = item.erid,
                        externalId = item.externalId,
                        textGraphicsBlock = item.textGraphicsBlock?.let { block ->
                            TextGraphicsBlock(
                                title = block.title,
                                bodyText = block.bodyText,
                                buttonText = block.buttonText,
                                disclaimerText = block.disclaimerText,
                            )
                        },
                        html5Url = item.gifUrl.takeIf { it.isNotBlank() },
                    )
                }

            if (ads.isEmpty()) {
                withContext(serviceLocator.mainDispatcher) {
                    listener?.onCarouselFailed(SdkError.noCreatives())
                }
                return@launch
            }

            val carouselAd = CarouselAdModel(
                carouselId = generateAdId(response),
                ads = ads,
                autoscrollIntervalMs = response.autoscrollIntervalMs.toLong(),
            )
            lastCarouselAd = carouselAd
            withContext(serviceLocator.mainDispatcher) {
                listener?.onCarouselLoaded(carouselAd)
            }
        }

    /**
     * Reads the store snapshot at request time. A profile id such as "42" becomes 42, while "abc"
     * throws inside runCatching and is sent as null. Keys in params override the store's
     * additionalParams.
     */
    private fun buildAdRequest(
        placementId: String,
        slotId: String,
        params: Map<String, String>,
    ): AdRequest {
        val state = TargetContextStore.state.value
        val deviceId = state.deviceId ?: ""
        // A profile id that is not a number is sent as no user id
        val userId = runCatching { state.userProfileId?.toInt() }.getOrNull()
        return AdRequest(
            deviceId,
            placementId,
            AdRequest.Impression(slotId),
            AdRequest.User(userId),
            state.additionalParams + params,
        )
    }

    /**
     * Returns the response id unless it is null or blank. In that case it returns a fresh random
     * UUID on each call.
     */
    private fun generateAdId(response: AdResponse): String =
        response.id?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()

    private suspend fun preloadImage(url: String?): Boolean {
        // A null or blank URL fails at once without a request, which drops that item from the
        // carousel.
        if (url.isNullOrBlank()) {
            return false
        }
        // Hardware bitmaps are turned off for this request.
        val request = ImageRequest.Builder(appContext)
            .data(url)
            .allowHardware(false)
            .build()
        return serviceLocator.imageLoader.execute(request) !is ErrorResult
    }

    private suspend fun sendDeliverPixels(
        response: AdResponse,
        repository: PixelRepository,
    ) {
        // Sends sequentially for every item with a non-blank deliver pixel URL, using the
        // response's request and receipt timestamps.
        for (item in response.payload) {
            val deliverPixel = item.deliverPixelUrl
            if (!deliverPixel.url.isBlank()) {
                repository.sendPixel(
                    deliverPixel,
                    PixelEvent.DELIVER,
                    response.requestTimestampUnix,
                    response.responseReceivedAtMillis,
                )
            }
        }
    }

    companion object
}
