/*
 * Loads one ad and reports it to the listener. load builds a request from the current
 * target-context state, fetches it through the ad repository, and passes the response to
 * handleResponse. handleResponse sends delivery pixels, picks the first creative with an image,
 * builds an AdModel and its AdPixels, and saves the pixels. It then preloads the image, caches a
 * copy, and calls onAdLoaded. Repository and image work runs on the IO dispatcher, while listener
 * calls go through the main dispatcher. Each return path that is shown ends with exactly one
 * listener call.
 */
package ru.x5.media.domain.ad

import android.content.Context
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import ru.x5.media.ad.AdLoaderListener
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.SdkError
import ru.x5.media.ad.TextGraphicsBlock
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.di.InternalServiceLocator
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.domain.model.AdRequest
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.domain.targetcontext.TargetContextStore
import ru.x5.media.internal.SdkResult
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.analytics.utils.Logger

internal class AdLoaderInternal(
    context: Context,
    private val listener: AdLoaderListener?,
) {
    /**
     * Only the application context is kept in fields, so an Activity passed in is not held by this
     * object.
     */
    private val serviceLocator: InternalServiceLocator = ServiceLocatorProvider.get(context.applicationContext)
    private val sdkScope: CoroutineScope = serviceLocator.sdkScope
    private val appContext: Context = context.applicationContext

    /**
     * Holds a copyClean copy of the last ad that loaded fully. It is set only at the end of
     * handleResponse.
     */
    private var lastAd: AdModel? = null

    /**
     * The work runs in the SDK scope, not in the caller's scope. The returned Job is the only
     * handle for cancelling it.
     */
    fun load(configuration: AdRequestConfiguration): Job =
        sdkScope.launch {
            // The screen name is sent as the placement id.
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
                    withContext(serviceLocator.mainDispatcher) { listener?.onAdFailedToLoad(result.error) }
                    return@launch
                }
            }
            handleResponse(response, configuration)
        }

    private fun buildAdRequest(
        placementId: String,
        slotId: String,
        params: Map<String, String>,
    ): AdRequest {
        // Reads a snapshot of the store when the request is built, so later changes do not affect
        // a request already in flight. A missing device id is sent as an empty string.
        val state = TargetContextStore.state.value
        val deviceId = state.deviceId ?: ""
        // A profile id that is not a number is sent as no user id
        val userId = runCatching { state.userProfileId?.toInt() }.getOrNull()
        // With Map plus, keys in params replace the same keys from the store. For example,
        // {"a":"1"} + {"a":"2"} gives {"a":"2"}.
        return AdRequest(
            deviceId,
            placementId,
            AdRequest.Impression(slotId),
            AdRequest.User(userId),
            state.additionalParams + params,
        )
    }

    private suspend fun preloadImage(url: String): Boolean {
        val request = ImageRequest.Builder(appContext)
            .data(url)
            .build()
        // Any result other than ErrorResult counts as preloaded.
        return serviceLocator.imageLoader.execute(request) !is ErrorResult
    }

    private suspend fun sendDeliverPixels(
        response: AdResponse,
        repository: PixelRepository,
    ) {
        // Fires a deliver pixel for every payload item with a non-blank URL, not only for the
        // creative that is chosen later. The pixels are sent one after another.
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

    private suspend fun handleResponse(
        response: AdResponse,
        configuration: AdRequestConfiguration,
    ) {
        val items = response.payload
        // Only a non-blank imageUrl counts as media.
        val hasAnyMedia = items.any { it.imageUrl.isNotBlank() }
        if (!hasAnyMedia) {
            Logger.d(TAG, "В ответе на запрос рекламы нет ни одного креатива с изображением")
            withContext(serviceLocator.mainDispatcher) {
                listener?.onAdFailedToLoad(SdkError.noCreatives())
            }
            return
        }

        try {
            withContext(serviceLocator.ioDispatcher) {
                sendDeliverPixels(response, serviceLocator.pixelRepository)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            // Delivery pixel failures do not stop loading
        }

        // Because of the check above, this finds an item, so selected is non-null here.
        val selected = items.firstOrNull { it.imageUrl.isNotBlank() }

        val ad = AdModel(
            adId = response.id?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString(),
            mediaUrl = selected?.imageUrl,
            redirectUrl = selected?.clickUrl,
            adInfo = selected?.orgInfo,
            erid = selected?.erid,
            externalId = selected?.externalId ?: "",
            textGraphicsBlock = selected?.textGraphicsBlock?.let { block ->
                TextGraphicsBlock(
                    title = block.title,
                    bodyText = block.bodyText,
                    buttonText = block.buttonText,
                    disclaimerText = block.disclaimerText,
                )
            },
            html5Url = selected?.gifUrl?.takeIf { it.isNotBlank() },
        )

        val pixels = AdPixels(
            adId = ad.adId,
            clickUrl = selected?.clickPixelUrl,
            renderUrl = selected?.renderPixelUrl,
            nonViewableUrl = selected?.nonViewableShowPixelUrl,
            viewableUrl = selected?.viewableShowPixelUrl,
            verificationPixels = AdPixels.VerificationPixels(
                verificationClickUrl = selected?.verificationClickUrl?.takeIf { it.isNotBlank() },
                verificationViewableShowPixelUrl =
                    selected?.verificationViewableShowPixelUrl?.takeIf { it.isNotBlank() },
            ).takeIf {
                // The verification block is kept only when at least one of its two URLs is
                // non-blank. Otherwise it becomes null.
                it.verificationClickUrl != null || it.verificationViewableShowPixelUrl != null
            },
            requestTimestamp = response.requestTimestampUnix,
            receivedAtMs = response.responseReceivedAtMillis,
        )

        Logger.d(TAG, "Ответ рекламы распарсен: adId=${ad.adId}, mediaUrl=${ad.mediaUrl}")

        // Pixels are saved before the image is preloaded, so they stay stored even if the preload
        // fails.
        withContext(serviceLocator.ioDispatcher) {
            serviceLocator.pixelRepository.savePixels(listOf(pixels))
        }

        val mediaUrl = ad.mediaUrl
        if (mediaUrl.isNullOrBlank()) {
            Logger.e(TAG, "У выбранного объявления отсутствует mediaUrl, показ невозможен")
            withContext(serviceLocator.mainDispatcher) {
                listener?.onAdFailedToLoad(SdkError.noCreatives())
            }
            return
        }

        // A failed preload reports unknownError rather than noCreatives.
        val isPreloaded = withContext(serviceLocator.ioDispatcher) {
            preloadImage(mediaUrl)
        }
        if (!isPreloaded) {
            Logger.e(
                TAG,
                "Прелоад изображения завершился неуспешно для adId=${ad.adId}",
            )
            withContext(serviceLocator.mainDispatcher) {
                listener?.onAdFailedToLoad(SdkError.unknownError())
            }
            return
        }

        // The field and the cache each get a copyClean copy, while the listener receives the ad
        // itself. The cache is keyed by the request configuration.
        lastAd = ad.copyClean()
        serviceLocator.loadedAdCache.putSingleAd(configuration, ad.copyClean())
        withContext(serviceLocator.mainDispatcher) {
            listener?.onAdLoaded(ad)
        }
    }

    companion object {
        private const val TAG = "AdLoaderInternal"
    }
}
