package app.ads.state

import ad.banner.AdSlot
import ads.state.CombinedAdLoaderState
import androidx.compose.runtime.Composable

/**
 * My Sales' call of ads.state.rememberCombinedAdLoaderState: the slots (mySalesUnits), the screen
 * name the loads are reported under (the view model's screenName) and the account-switch count
 * (state) that reloads them when it changes.
 */
@Composable
fun rememberCombinedAdLoaderState(
    mySalesUnits: Array<AdSlot>,
    screenName: String?,
    state: Int,
): CombinedAdLoaderState = ads.state.rememberCombinedAdLoaderState(
    *mySalesUnits,
    analyticAccountSection = screenName,
    accountSwitchFixCount = state,
)
