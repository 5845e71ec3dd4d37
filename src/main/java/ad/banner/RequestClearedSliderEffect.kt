/*
 * Builds a native ad request configuration for the ad unit, with one parameter entry mapping the
 * article's ownerId to its placementId, and passes it to the slider loader.
 */
package ad.banner

import net.landevex.buildNativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.SliderAdLoader

class RequestClearedSliderEffect(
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
