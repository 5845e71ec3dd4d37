/*
 * Sends an ad's verification pixels through the banner controller's pixel repository and then logs
 * the ad id. The log line runs only if the suspending send returns without throwing.
 */
package app.ad

import ru.x5.media.ad.AdModel
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.banner.BannerController

internal class VerificationPixelsTask(
    private val controller: BannerController,
    private val pixels: AdPixels.VerificationPixels,
    private val model: AdModel,
) {
    suspend fun run() {
        controller.locator.pixelRepository.sendVerificationPixels(pixels)
        Logger.d("BannerController", "Отправлены верификационные пиксели показа для adId=${model.adId}")
    }
}
