/*
 * When visible, clears the fallback layout and then sends a slider ad request for the article on
 * the IO dispatcher; when not visible, it does nothing.
 */
package ad.banner

import androidx.appcompat.widget.LinearLayoutCompat
import com.yandex.mobile.ads.nativeads.SliderAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSliderEffect(
    private val visible: Boolean,
    private val fallback: LinearLayoutCompat,
    private val loader: SliderAdLoader,
    private val adUnitId: String,
    private val article: ArticleItem,
) {

    suspend operator fun invoke() {
        if (!visible) return

        // Clearing happens before the switch to IO, so this view change runs on the caller's
        // dispatcher.
        fallback.removeAllViews()
        withContext(Dispatchers.IO) {
            return@withContext RequestClearedSliderEffect(
                loader = loader,
                adUnitId = adUnitId,
                article = article,
            ).invoke()
        }
    }
}
