/*
 * Adds the first slider ad slot between two slider-height spacers, and only when the ad config
 * enables it.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ad.banner.AdSlot
import ad.banner.SliderBannerAdView
import app.main.MainState
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

fun LazyListScope.addSliderBannerAd(
    state: MainState,
    refreshingState: MutableState<Boolean?>
) {
    if (state.adConfig.isSliderBannerEnabled) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.sizes.slider))
            // Reading refreshingState.value inside the item makes this item recompose when the
            // flag changes. The nullable flag is passed through as is, null included.
            SliderBannerAdView(
                modifier = Modifier.testTag("SliderBannerAd"),
                slot = AdSlot.SLIDER_1,
                isRefreshing = refreshingState.value
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.slider))
        }
    }
}
