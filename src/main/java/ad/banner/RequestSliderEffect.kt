/*
 * Builds the same single-entry ownerId to placementId map as the cleared variant, wraps it with
 * the ad unit id into a request configuration, and hands it to the slider loader.
 */
package ad.banner

import net.landevex.buildNativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.SliderAdLoader

class RequestSliderEffect(
    private val loader: SliderAdLoader,
    private val adUnitId: String,
    private val article: ArticleItem,
) {

    suspend operator fun invoke() {
        val parameters = mapOf(
            article.ownerId to article.placementId,
        )
        val request = buildNativeAdRequestConfiguration(
            adUnitId = adUnitId,
            parameters = parameters,
        )
        loader.loadSlider(request)
    }
}
