package ad.banner

import ads.state.rememberAdLoaderState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * A native ad banner of the given slot on a screen: the slot's ad loaded for screenName
 * (rememberAdLoaderState) and drawn by AdBannerWithState once loaded; loadingContent shows
 * until then (an empty one leaves the slot blank). Nothing is shown after a failed load.
 */
@Composable
fun AdBanner(
    modifier: Modifier,
    slot: AdSlot,
    screenName: String,
    loadingContent: @Composable () -> Unit = {},
) {
    AdBannerWithContent(modifier, slot, screenName, loadingContent)
}

/** AdBanner with its loading content given as the trailing lambda. */
@Composable
fun AdBannerWithContent(
    modifier: Modifier,
    slot: AdSlot,
    screenName: String,
    content: @Composable () -> Unit,
) {
    val state = rememberAdLoaderState(position = slot, key = screenName)
    if (state.isLoading) {
        content()
    } else {
        AdBannerWithState(modifier, state)
    }
}

/**
 * The promo carousel ad of a screen (AdCarouselBanner): key is the load's position, so a new key
 * (the feed's refresh index) loads the carousel again; placeholder shows when the load failed.
 */
@Composable
fun carouselAdWithSource(
    name: String,
    key: Int,
    placeholder: @Composable () -> Unit,
) {
    AdCarouselBanner(screenName = name, position = key, errorContent = placeholder)
}

/**
 * What the recipes feed shows in place of a carousel that failed to load: a thin divider, black
 * when isBlackDivider (the feed alternates it with its refresh index), else the theme's divider.
 */
@Composable
fun carouselPlaceholder(isBlackDivider: Boolean) {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = if (isBlackDivider) Color.Black else AppTheme.colors.divider,
    )
}
