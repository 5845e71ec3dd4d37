/*
 * Shows the first ad position of a combined ad loader state as a banner in a column that fills its
 * bounds and scrolls vertically. It reports to the banner tracker that the banner was shown. The
 * report runs in an effect keyed on that ad, so it fires on first composition and again whenever
 * the first position changes, not on every recomposition.
 */
package app.mysales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ad.banner.AdBanner
import ads.state.CombinedAdLoaderState
import app.analytics2.BannerTracker

@Composable
fun AdPlatformDiscountView(
    modifier: Modifier = Modifier,
    combinedAdState: CombinedAdLoaderState,
    analytics: BannerTracker,
) {
    // Keeping the tracker in updated state lets the effect call the newest tracker without
    // restarting when only the tracker changes.
    val currentAnalytics = rememberUpdatedState(analytics)
    // Index 0 needs a non-empty positions list. The caller composes this view only after ruling
    // out isLoading, isEmpty and isError.
    val discount = combinedAdState.positions[0]
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val currentDiscount = rememberUpdatedState(discount)
        // Keying on the value restarts the effect only when the first position is a different ad.
        LaunchedEffect(currentDiscount.value) {
            // Reports the banner only when both its id and its placement are known.
            val shown = currentDiscount.value
            val bannerId = shown.adId
            val slot = shown.position
            if (bannerId != null && slot != null) {
                // The tracker receives the slot's placementId, not the slot itself.
                currentAnalytics.value.onBannerShown(bannerId, slot.placementId)
            }
        }
        AdBanner(
            modifier = Modifier
                .testTag("MySalesFirstBanner")
                .padding(top = 16.dp, bottom = 16.dp),
            ad = discount,
        )
    }
}
