package app.ad.banner

import ad.banner.AdBannerWithState
import ad.banner.AdSlot
import ads.state.AdLoaderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The banner slots under the name My Sales uses (BannerType.LK_ANDROID_1 = AdSlot.LK_ANDROID_1). */
typealias BannerType = AdSlot

/** A banner for one loaded slot of a combined load: ad.banner.AdBannerWithState. */
@Composable
fun AdBanner(modifier: Modifier = Modifier, ad: AdLoaderState) = AdBannerWithState(modifier, ad)
