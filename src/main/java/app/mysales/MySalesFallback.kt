/*
 * Decides what the my-sales screen shows. It shows the caller's fallback content when ads are off,
 * when the large discount ad SDK is disabled in config, or when the ad load ends empty or in
 * error. It shows a loader while ads are loading, and otherwise the discount banner view for one
 * banner type.
 */
package app.mysales

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.ad.banner.BannerType
import app.ads.AdConfig
import app.ads.state.rememberCombinedAdLoaderState
import app.analytics2.BannerTracker
import app.screens.Screen
import loader.LoaderBody
import org.koin.compose.koinInject

@Composable
fun mySalesFallback(
    modifier: Modifier = Modifier,
    isAdsEnabled: Boolean,
    fallbackContent: @Composable () -> Unit,
) {
    val config: AdConfig = koinInject()
    // The function returns before the ad loader state is created, so it is never built when either
    // switch is off.
    if (!isAdsEnabled || config.isDiscountLargeAdSdkEnabled().not()) {
        fallbackContent()
        return
    }
    val analytics: BannerTracker = koinInject()
    // The saved counter starts at 0 and survives recreation. Its current value is passed to the
    // loader state as state.
    val state = rememberSaveable { mutableIntStateOf(0) }
    val combinedAdState = rememberCombinedAdLoaderState(
        mySalesUnits = arrayOf(BannerType.LK_ANDROID_1),
        screenName = Screen.MY_SALES.getViewName(),
        state = state.intValue,
    )
    if (combinedAdState.isLoading) {
        LoaderBody()
        return
    }
    // An empty or failed load falls back instead of showing a blank banner area.
    if (combinedAdState.isEmpty || combinedAdState.isError) {
        fallbackContent()
        return
    }
    AdPlatformDiscountView(
        modifier = modifier,
        combinedAdState = combinedAdState,
        analytics = analytics,
    )
}
