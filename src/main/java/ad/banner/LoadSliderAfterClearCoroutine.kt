/*
 * Starts a slider ad load for the article item on the caller's coroutine context, without
 * switching dispatcher.
 */
package ad.banner

import com.yandex.mobile.ads.nativeads.SliderAdLoader

internal suspend fun LoadSliderAfterClearCoroutine(AdFoxAd: SliderAdLoader, testResultXmlFileInput: ArticleItem) {
	AdFoxAd.loadSlider(createRequestConfiguration(testResultXmlFileInput))
}
