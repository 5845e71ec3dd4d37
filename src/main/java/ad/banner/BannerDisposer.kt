/*
 * Cleanup for a DisposableEffect. It reads both states only when disposed, cancels whatever loader
 * they hold, and unbinds the banner view; a null value skips that step.
 */
package ad.banner

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import ru.x5.media.ad.AdLoader
import ru.x5.media.presentation.ui.banner.SingleBannerView

internal class BannerDisposer(
    private val adLoader: MutableState<AdLoader?>,
    private val bannerView: MutableState<SingleBannerView?>
) : DisposableEffectResult {
    override fun dispose() {
        adLoader.value?.cancel()
        bannerView.value?.unbind()
    }
}
