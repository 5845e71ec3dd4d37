/*
 * Requests a slider ad for the article item by running useTestedGenerateHashCode on the IO
 * dispatcher, and suspends until that call returns.
 */
package ad.banner

import com.yandex.mobile.ads.nativeads.SliderAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadIosHashKey(AdFoxAd: SliderAdLoader, testResultXmlFileInput: ArticleItem) {
	withContext(Dispatchers.IO) {
		useTestedGenerateHashCode(AdFoxAd, testResultXmlFileInput)
	}
}
