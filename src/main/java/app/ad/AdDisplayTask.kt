/*
 * Holds one of three suspendable ad display actions, chosen by an integer kind, with an untyped
 * receiver and up to three arguments that are cast when run is called. Kind 0 starts impression
 * tracking on a banner controller. Kind 1 loads a URL into a WebView and then hides the shimmer.
 * Any other kind launches two coroutines in the caller's scope. If the arguments do not match the
 * kind, the casts throw ClassCastException.
 */
package app.ad

import android.webkit.WebView
import app.coroutines2.b1_2
import app.coroutines4.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.layout2.c0_2
import app.layout2.x0_2
import pointer2.y_2
import ru.x5.media.ad.AdModel
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.domain.impression.ImpressionDedupState
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.banner.BannerController
import ru.x5.media.presentation.ui.banner.Html5MediaStrategy
import ru.x5.media.presentation.ui.banner.ShimmerController
import java.util.concurrent.CancellationException

internal class AdDisplayTask(
    private val kind: Int,
    private var receiver: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
) {
    /**
     * The scope is used only by the default branch; kinds 0 and 1 do their work directly in the
     * caller's coroutine.
     */
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> (receiver as BannerController)
                .startImpressionTracking(firstArg as AdModel, secondArg as AdPixels, thirdArg as ImpressionDedupState)
            1 -> {
                // For kind 1, firstArg is the URL, secondArg is the shimmer, and thirdArg is the
                // strategy, which is read only when loading fails.
                val videoUrl = firstArg as String
                val shimmerController = secondArg as ShimmerController
                try {
                    (receiver as WebView).loadUrl(videoUrl)
                    shimmerController.hide()
                } catch (e: CancellationException) {
                    Logger.d("Html5MediaStrategy", "Загрузка HTML5 отменена")
                    // Rethrowing is needed because this type extends Exception, so the generic
                    // catch below would otherwise swallow cancellation and the coroutine would
                    // keep running.
                    throw e
                } catch (e: Exception) {
                    // Only the strategy's current URL hides the shimmer on failure
                    if ((thirdArg as Html5MediaStrategy).currentUrl == videoUrl) {
                        // If the failure belongs to a URL that is no longer current, it is dropped
                        // without logging and the shimmer is left as it is.
                        Logger.e("Html5MediaStrategy", "Ошибка загрузки HTML5 для объявления", e)
                        shimmerController.hide()
                    }
                }
            }
            else -> {
                val state = firstArg as y_2
                // UNDISPATCHED runs each block on the current thread up to its first suspension,
                // so the first block reaches that point before the second launch begins.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = c0_2(state, secondArg as x0_2, null, 0) as suspend CoroutineScope.() -> Unit,
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = e_2(state, thirdArg as b1_2, null, 22) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
