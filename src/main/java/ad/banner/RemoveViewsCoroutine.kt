/*
 * When the flag is set, clears every child view from the container and then requests a slider on
 * the IO dispatcher. Otherwise it does nothing.
 */
package ad.banner

import androidx.appcompat.widget.LinearLayoutCompat
import com.yandex.mobile.ads.nativeads.SliderAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun test1(sentryOption: Boolean, test2FileInput: LinearLayoutCompat, AdFoxAd: SliderAdLoader, testResultXmlFileInput: ArticleItem) {
	if (sentryOption) {
		test2FileInput.removeAllViews()
		withContext(Dispatchers.IO) {
			LoadSliderAfterClearCoroutine(AdFoxAd, testResultXmlFileInput)
		}
	}
}
