/*
 * Starts a slider ad load with a request configuration built from the article item.
 */
package ad.banner

import com.yandex.mobile.ads.nativeads.SliderAdLoader

internal suspend fun useTestedGenerateHashCode(AdFoxAd: SliderAdLoader, testResultXmlFileInput: ArticleItem) = AdFoxAd.loadSlider(createRequestConfiguration(testResultXmlFileInput))
