/*
 * Provides the public slider banner composable and the helpers it can build on: a placeholder
 * layout, a boolean state writer and a factory for the slider load listener. The listener factory
 * finds four views by id under the receiver view. It passes them to SliderAdLoadHandler together
 * with the fallback layout, reporter, slot and completion callback, so a failed load reveals the
 * slider container. The placeholder draws an optional title above a fixed-height themed box that
 * holds an ad label and a centered icon and text.
 */
package ad.banner

import net.landevex.R
import ad.banner.AdSlot
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener
import app.analytics2.ScreenEventSink
import app.core.R as CoreR
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun SliderBannerAdView(
    modifier: Modifier = Modifier,
    article: AdSlot,
    adUnitId: String,
    load: Boolean,
) {
}

// Optional header above a placeholder box for the ad slider.
@Composable
private fun SliderBannerContent(
    modifier: Modifier = Modifier,
    adUnitId: String?,
) {
    Column(modifier = modifier) {
        // The adUnitId string itself becomes the header text; a null id drops the header and
        // leaves only the box.
        if (adUnitId != null) {
            StyledText(
                modifier = Modifier.padding(16.dp),
                text = adUnitId,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
        }
        // The box is 290 dp tall and is clipped to the card shape before the background is drawn,
        // so the background follows the rounded outline.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(290.dp)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.backgroundSecondary),
        ) {
            // The ad label is pinned to the top-left corner, separate from the centered column.
            StyledText(
                modifier = Modifier.align(Alignment.TopStart).padding(16.dp),
                text = stringResource(CoreR.string.ad_label),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative: contentDescription is null, so accessibility services
                // skip it.
                Image(
                    painter = painterResource(R.drawable.ic_ad_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp, 24.dp),
                )
                StyledText(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.ad_placeholder_text),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
    }
}

/**
 * Writes show into the state, so composables that read state.value recompose.
 */
private fun bindStateValue(
    state: MutableState<Boolean>,
    show: Boolean,
) {
    state.value = show
}
/**
 * Returns the given view unchanged; the receiver Context is not used.
 */
private fun Context.attachContextView(view: View): View {
    return view
}
private fun View.createSliderLoadListener(
    fallback: LinearLayoutCompat,
    reporter: ScreenEventSink,
    article: AdSlot,
    onDone: (Boolean) -> Unit,
): SliderAdLoadListener {
    // Each !! throws NullPointerException while the listener is being created if the id is missing
    // under this view.
    val adContainer = findViewById<FrameLayout>(R.id.bannerAdSlider)!!
    val sliderContainer = findViewById<FrameLayout>(R.id.sliderContainer)!!
    val scroll = findViewById<HorizontalScrollView>(R.id.bannerSliderScroll)!!
    val sliderAdView = findViewById<NativeAdView>(R.id.sliderAdView)!!

    // The sliderContainer frame becomes the handler's fallbackContainer, which a failed load makes
    // visible.
    return SliderAdLoadHandler(
        adView = sliderAdView,
        onLoadingDone = onDone,
        adContainer = adContainer,
        fallbackContainer = sliderContainer,
        scrollView = scroll,
        errorReporter = reporter,
        config = article,
        rootView = this,
        layout = fallback,
    )
}
