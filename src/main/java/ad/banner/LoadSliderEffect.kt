/*
 * Sends a slider ad request for the article on the IO dispatcher by delegating to
 * RequestSliderEffect, without any visibility check and without clearing views.
 */
package ad.banner

import com.yandex.mobile.ads.nativeads.SliderAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSliderEffect(
    private val loader: SliderAdLoader,
    private val adUnitId: String,
    private val article: ArticleItem,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            return@withContext RequestSliderEffect(
                loader = loader,
                adUnitId = adUnitId,
                article = article,
            ).invoke()
        }
    }
}
