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
import ru.x5.media.ad.TextGraphicsBlock
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.di.InternalServiceLocator
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.domain.model.AdRequest
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.domain.targetcontext.TargetContextStore
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.analytics.utils.Logger

/**
 * Loads one ad on the SDK scope and shows the first creative that has an image. Listener callbacks
 * always run on the main dispatcher. Every failure path returns without touching lastAd or the
 * cache.
 */
internal class AdLoaderInternal(
    context: Context,
    private val listener: AdLoaderListener?,
) {
    /**
     * Only the application context is kept, so the loader holds no reference to an Activity.
     */
    private val serviceLocator: InternalServiceLocator = ServiceLocatorProvider.get(context.applicationContext)
    private val sdkScope: CoroutineScope = serviceLocator.sdkScope
    private val appContext: Context = context.applicationContext

    private var lastAd: AdModel? = null

    fun load(configuration: AdRequestConfiguration): Job =
        sdkScope.launch {
            val request = buildAdRequest(
                configuration.placementId,
                configuration.slotId,
                configuration.parameters,
            )
            val response = withContext(serviceLocator.ioDispatcher) {
                serviceLocator.adRepository.loadAd(request)
            }
            handleResponse(response, configuration)
        }

    private fun buildAdRequest(
        placementId: String,
        slotId: String,
        params: Map<String, String>,
    ): AdRequest {
        val state = TargetContextStore.state.value
        // A missing device id is sent as an empty string, not left out.
        val deviceId = state.deviceId ?: ""
        // A profile id that is not a number is sent as no user id
        val userId = runCatching { state.userProfileId?.toInt() }.getOrNull()
        // On a key clash the caller's parameters win over the stored ones, e.g. {"a":"1"} +
        // {"a":"2"} sends "a"="2".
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
        // Any result other than ErrorResult counts as a successful preload.
        return serviceLocator.imageLoader.execute(request) !is ErrorResult
    }

    private suspend fun sendDeliverPixels(
        response: AdResponse,
        repository: PixelRepository,
    ) {
        // Deliver pixels go out for every payload item, not only the selected one. Items with a
        // blank pixel URL are skipped.
        for (item in response.payload) {
            val deliverPixel = item.deliverPixelUrl
            if (!deliverPixel.url.isBlank()) {
                repository.sendPixel(
                    deliverPixel,
                    PixelEvent.DELIVER,
                    response.requestTimestamp,
                    response.receivedAtMs,
                )
            }
        }
    }

    private suspend fun handleResponse(
        response: AdResponse,
        configuration: AdRequestConfiguration,
    ) {
        val items = response.payload
        // The load fails only when no item has an image. Items without one are skipped later.
        val hasAnyMedia = items.any { it.imageUrl.isNotBlank() }
        if (!hasAnyMedia) {
            Logger.d(TAG, "В ответе на запрос рекламы нет ни одного креатива с изображением")
            withContext(serviceLocator.mainDispatcher) {
                listener?.notifyAdLoadFailed()
            }
            return
        }

        // Deliver pixels are sent before selection and preload, so they fire even when the preload
        // later fails.
        try {
            withContext(serviceLocator.ioDispatcher) {
                sendDeliverPixels(response, serviceLocator.pixelRepository)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            // Delivery pixel failures do not stop loading
        }

        val selected = items.firstOrNull { it.imageUrl.isNotBlank() }

        // A null or blank response id becomes a random UUID. The stored pixels use the same id,
        // which keeps them matched to this ad.
        val ad = AdModel(
            adId = response.id?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString(),
            mediaUrl = selected?.imageUrl,
            targetUrl = selected?.clickUrl,
            orgInfo = selected?.orgInfo,
            erid = selected?.erid,
            creativeExternalId = selected?.externalId ?: "",
            textGraphicsBlock = selected?.textGraphicsBlock?.let { block ->
                TextGraphicsBlock(
                    title = block.title,
                    body = block.bodyText,
                    actionTitle = block.buttonText,
                    disclaimer = block.disclaimerText,
                )
            },
            creativeBannerHtml5Url = selected?.creativeBannerHtml5Url?.takeIf { it.isNotBlank() },
        )

        val pixels = AdPixels(
            adId = ad.adId,
            clickPixelUrl = selected?.clickPixelUrl,
            renderPixelUrl = selected?.renderPixelUrl,
            nonViewableShowPixelUrl = selected?.nonViewableShowPixelUrl,
            viewableShowPixelUrl = selected?.viewableShowPixelUrl,
            verification = AdPixels.VerificationPixels(
                verificationClickUrl = selected?.verificationClickUrl?.takeIf { it.isNotBlank() },
                verificationViewableShowPixelUrl =
                    selected?.verificationViewableShowPixelUrl?.takeIf { it.isNotBlank() },
            ).takeIf {
                // Verification is null when both URLs are null or blank.
                it.verificationClickUrl != null || it.verificationViewableShowPixelUrl != null
            },
            requestedAtMs = response.requestTimestamp,
            campaignStartTimeMs = response.receivedAtMs,
        )

        Logger.d(TAG, "Ответ рекламы распарсен: adId=${ad.adId}, mediaUrl=${ad.mediaUrl}")

        // Pixels are saved before the preload, so they stay stored even when notifyMediaFailure is
        // reported.
        withContext(serviceLocator.ioDispatcher) {
            serviceLocator.adPixelsStore.save(pixels)
        }

        val mediaUrl = ad.mediaUrl
        if (mediaUrl.isNullOrBlank()) {
            Logger.e(TAG, "У выбранного объявления отсутствует mediaUrl, показ невозможен")
            withContext(serviceLocator.mainDispatcher) {
                listener?.notifyAdRetry()
            }
            return
        }

        val isPreloaded = withContext(serviceLocator.ioDispatcher) {
            preloadImage(mediaUrl)
        }
        if (!isPreloaded) {
            Logger.e(
                TAG,
                "Прелоад изображения завершился неуспешно для adId=${ad.adId}",
            )
            withContext(serviceLocator.mainDispatcher) {
                listener?.notifyMediaFailure()
            }
            return
        }

        // lastAd and the cache get copyClean() results, while the listener receives ad itself.
        lastAd = ad.copyClean()
        // Cached per configuration.
        serviceLocator.loadedAdCache.putSingleAd(configuration, ad.copyClean())
        withContext(serviceLocator.mainDispatcher) {
            listener?.notifyAdLoaded(ad)
        }
    }

    companion object {
        private const val TAG = "AdLoaderInternal"
    }
}
