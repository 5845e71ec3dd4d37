/*
 * Loads one carousel ad for a slot and reports the outcome once through onAdLoaded or
 * onAdFailedToLoad, always on the main dispatcher. A throttled call without forceRequest reuses a
 * carousel kept in memory or in loadedAdCache. Otherwise it fetches on the IO dispatcher, keeps
 * only creatives with an image, and builds a banner model and a pixel set per creative under the
 * same id. It then preloads images and drops failed banners. Pixels are saved only for banners
 * that remain, and the result is stored in lastCarouselAd and the cache before it is delivered.
 */
package ad.loader.coroutines

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.SdkError
import ru.x5.media.ad.TextGraphicsBlock
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.domain.ad.CarouselLoaderInternal
import ru.x5.media.analytics.utils.Logger
import java.util.concurrent.CancellationException

private const val TAG = "CarouselLoaderInternal"

/**
 * Корутина загрузки рекламы карусели.
 *
 * ## Поток загрузки:
 * 1. При троттлинге отдаёт последнюю загруженную карусель, если она есть
 * 2. Формирует запрос к backend с параметрами screenName/slotId и мета-таргетингом
 * 3. Отбирает креативы с изображениями
 * 4. Генерирует adId и формирует AdModel и пиксели для каждого баннера
 * 5. Предзагружает изображения и отбрасывает баннеры с неудачной загрузкой
 * 6. Формирует CarouselAdModel, кэширует её и передаёт на main-диспетчер
 */
internal suspend fun CarouselLoaderInternal.load(configuration: AdRequestConfiguration) {
    try {
        // Stops before any work or throttle bookkeeping if the caller's coroutine is already
        // cancelled.
        currentCoroutineContext().ensureActive()

        val shouldThrottle = !configuration.forceRequest &&
            serviceLocator.prebidRequestThrottler.shouldThrottle(configuration)

        if (shouldThrottle) {
            // При частых запросах показываем последнюю карусель из памяти или из кэша загруженной рекламы
            val cachedAd = lastCarouselAd ?: serviceLocator.loadedAdCache.getCarouselAd(configuration)
            // With nothing cached, a throttled call goes on to a network request, and
            // recordRequest below is skipped for it.
            if (cachedAd != null) {
                withContext(serviceLocator.mainDispatcher) {
                    onAdLoaded(cachedAd)
                }
                return
            }
        }

        // Only unthrottled requests are recorded, so reusing a cached carousel does not count as a
        // new request.
        if (!shouldThrottle) {
            serviceLocator.prebidRequestThrottler.recordRequest(configuration)
        }

        val screenId = configuration.screenName
        val clientId = configuration.slotId
        val finalContext = configuration.targetContext?.toMetaParams()
        val adRequest = buildAdRequest(
            screenId,
            clientId,
            finalContext ?: emptyMap()
        )

        Logger.d(TAG, "Запрос карусели: screenName=${configuration.screenName}, slotId=${configuration.slotId}")

        // Шаг 1: Запрос к backend
        val adResult = withContext(serviceLocator.ioDispatcher) {
            fetchAd(adRequest)
        }

        if (adResult.isFailure) {
            // A failed result with no error attached is still reported, as an unknown error.
            val error = adResult.errorOrNull() ?: SdkError.unknownError("Unknown error")
            Logger.d(TAG, "Загрузка карусели завершилась ошибкой: code=${error.code}, message=${error.message}")
            withContext(serviceLocator.mainDispatcher) {
                onAdFailedToLoad(error)
            }
            return
        }

        val response = adResult.getOrNull()
        if (response == null) {
            Logger.e(TAG, "Ответ пустой (null)")
            withContext(serviceLocator.mainDispatcher) {
                onAdFailedToLoad(SdkError.unknownError("Ответ от сервера пустой"))
            }
            return
        }

        // Шаг 2: Проверяем, что в карусели есть хотя бы один баннер с изображением
        val carouselItems = response.payload.filter { !(it.imageUrl.isNullOrBlank()) }
        if (carouselItems.isEmpty()) {
            Logger.d(TAG, "В ответе на запрос карусели нет креативов с изображениями")
            withContext(serviceLocator.mainDispatcher) {
                onAdFailedToLoad(
                    SdkError.emptyResponseError("В ответе на запрос карусели нет баннеров с изображениями")
                )
            }
            return
        }

        // Шаг 2.1: Обрабатываем ответ в фоне
        try {
            withContext(serviceLocator.ioDispatcher) {
                saveResponse(response)
            }
        } catch (e: CancellationException) {
            // Cancellation must pass through this local catch, or a cancelled load would carry on
            // as if saving had failed.
            throw e
        } catch (t: Exception) {
            // Ошибка на этом шаге не прерывает загрузку карусели
        }

        // Генерируем уникальный adId для этого ответа
        val adId = generateAdId(response)

        // Шаг 2.2: Формируем AdModel для каждого баннера карусели
        val carouselBannerModels = carouselItems.mapIndexed { index, item ->
            val adUnitId = "${adId}_${index}"

            // The id takes the banner's position in the filtered list, so adId "abc" gives
            // "abc_0", "abc_1" and so on.
            AdModel(
                adUnitId,
                item.imageUrl,
                item.clickUrl,
                item.orgInfo,
                item.erid,
                item.externalId,
                item.textGraphicsBlock?.let {
                    TextGraphicsBlock(
                        it.title,
                        it.bodyText,
                        it.buttonText,
                        it.disclaimerText
                    )
                },
                item.creativeBannerHtml5Url.takeIf { it.isNotBlank() }
            )
        }

        Logger.d(TAG, "Сформированы модели для карусели: count=${carouselBannerModels.size}")

        // Шаг 2.3: Формируем пиксели для каждого баннера карусели по его adId
        val pixelsByAdId = carouselItems.mapIndexed { index, item ->
            val itemAdId = "${adId}_$index"
            // Verification pixels are omitted only when both URLs are null or blank; if one is
            // present, the other blank one becomes null.
            val verificationPixels = if (item.verificationClickUrl.isNullOrBlank() && item.verificationViewableShowPixelUrl.isNullOrBlank()) {
                null
            } else {
                AdPixels.VerificationPixels(
                    item.verificationClickUrl?.takeIf { it.isNotBlank() },
                    item.verificationViewableShowPixelUrl?.takeIf { it.isNotBlank() }
                )
            }

            // Pixels are keyed by the same adId_index string as the banner model built from the
            // same item, so the lookup below can pair them.
            itemAdId to AdPixels(
                itemAdId,
                item.clickPixelUrl,
                item.renderPixelUrl,
                item.nonViewableShowPixelUrl,
                item.viewableShowPixelUrl,
                verificationPixels,
                response.requestTimestamp,
                response.receivedAtMs
            )
        }.toMap()

        // Шаг 2.4: Предзагружаем изображения и оставляем только успешно загруженные баннеры
        val preloadResults = withContext(serviceLocator.ioDispatcher) {
            preloadImages(carouselBannerModels)
        }
        // Each result pairs a banner model with a success flag; only models whose flag is true are
        // kept, in their original order.
        val loadedBannerModels = preloadResults.filter { it.second }.map { it.first }

        if (loadedBannerModels.isEmpty()) {
            // Ни одно изображение не загружено корректно
            Logger.e(TAG, "Все прелоады изображений для карусели завершились неуспешно")
            withContext(serviceLocator.mainDispatcher) {
                onAdFailedToLoad(
                    SdkError.sdkError(
                        ucode = 0,
                        message = "Не удалось загрузить изображения для карусели",
                    )
                )
            }
            return
        }

        // Шаг 2.5: Сохраняем пиксели успешно загруженных баннеров
        val loadedPixels = loadedBannerModels.mapNotNull { pixelsByAdId[it.adId] }
        // Unlike saveResponse, a failure here is not swallowed; it reaches the outer catch and the
        // load is reported as failed.
        withContext(serviceLocator.ioDispatcher) {
            savePixels(loadedPixels)
        }

        val carouselAd = CarouselAdModel(
            adId,
            loadedBannerModels,
            response.autoscrollInterval.takeIf { it > 0 }?.toLong() ?: 0L
        )
        // The in-memory copy is checked first on the next throttled call, ahead of loadedAdCache.
        lastCarouselAd = carouselAd
        serviceLocator.loadedAdCache.putCarouselAd(configuration, carouselAd)
        withContext(serviceLocator.mainDispatcher) {
            onAdLoaded(carouselAd)
        }

    } catch (e: CancellationException) {
        // Cancellation is logged and rethrown so the caller's scope sees it, and no failure
        // callback is sent.
        Logger.d(TAG, "Загрузка карусели отменена: ${e.message}")
        throw e
    } catch (e: Exception) {
        Logger.e(TAG, "Неперехваченное исключение при загрузке карусели", e)
        // Any other exception ends the load with a single failure callback that carries the
        // exception message.
        withContext(serviceLocator.mainDispatcher) {
            onAdFailedToLoad(
                SdkError.unknownError("Ошибка загрузки карусели: ${e.message}")
            )
        }
    }
}
