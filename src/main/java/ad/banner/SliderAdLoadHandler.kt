/*
 * Handles slider ad load results and renders one native ad as a themed card. When a load fails,
 * the listener reports completion with true, shows the fallback container and sends the error to
 * the screen event sink. The card composable embeds an existing CardView in Compose through
 * AndroidView inside AppTheme and adds an optional warning caption below it. A view helper hides
 * one ad per call and counts the hidden ads in a shared counter; once all items are counted, it
 * also hides the container.
 */
package ad.banner

import ad.banner.AdSlot
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.SliderAd
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener
import app.analytics2.ScreenEventSink
import app.ui.components3.StyledText
import app.ui.modifier.appShadow as themedShadow
import ui2.AppTheme
import kotlin.jvm.internal.Ref

class SliderAdLoadHandler(
    private val adView: NativeAdView,
    private val onLoadingDone: (Boolean) -> Unit,
    private val adContainer: FrameLayout,
    private val fallbackContainer: FrameLayout,
    private val scrollView: HorizontalScrollView,
    private val errorReporter: ScreenEventSink,
    private val config: AdSlot,
    private val rootView: View,
    private val layout: LinearLayoutCompat,
) : SliderAdLoadListener {

    override fun onSliderAdLoaded(sliderAd: SliderAd) {
    }

    override fun onSliderAdFailedToLoad(adError: AdRequestError) {
        // Completion is reported with true before the fallback is shown and the error is tracked.
        onLoadingDone(true)
        fallbackContainer.visibility = View.VISIBLE
        // The event carries the error description and the slot's toString() text.
        errorReporter.trackAction(
            adError.description,
            config.toString(),
        )
    }
}

@Composable
private fun SliderAdCardHost(
    cardView: CardView,
    ad: NativeAd,
) {
    // AppTheme wraps the card so that the shadows, shapes, typography and colors read inside
    // SliderAdCard resolve.
    AppTheme {
        SliderAdCard(
            cardView = cardView,
            ad = ad,
        )
    }
}

@Composable
private fun SliderAdCard(
    cardView: CardView,
    ad: NativeAd,
) {
    Column(modifier = Modifier) {
        // The factory ignores its Context and returns the given CardView itself, so that existing
        // view is embedded instead of a newly built one.
        AndroidView(
            factory = { cardView.attachCardView(it) },
            modifier = Modifier
                .padding(end = 6.dp, bottom = 6.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .themedShadow(AppTheme.shadows.card, AppTheme.shapes.card),
        )
        // The spacer and caption appear only when the warning has non-whitespace text; for
        // example, null or "  " shows nothing.
        val warningText = ad.adAssets.warning
        if (!warningText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            StyledText(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                text = ad.adAssets.warning.orEmpty(),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textTertiary,
            )
        }
    }
}

private fun CardView.attachCardView(context: Context): CardView {
    return this
}

// Hides this ad; once every ad of the slider is hidden, hides the container as well.
private fun NativeAdView.onSliderAdItemHidden(
    position: Ref.IntRef,
    items: List<*>,
    fallbackContainer: View,
) {
    visibility = View.GONE

    // Counts this hidden item. With three items and a counter that starts at 0, the container is
    // hidden only on the third call, when the counter reaches 3.
    position.element += 1
    if (position.element != items.size) return
    fallbackContainer.visibility = View.GONE
}
