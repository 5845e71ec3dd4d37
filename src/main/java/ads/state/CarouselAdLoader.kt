package ads.state

import ad.banner.AdSlot
import androidx.compose.runtime.Composable

/**
 * The carousel ad state for a placement: rememberCarouselAdLoaderState with the screen name as
 * the load's key, position as its index and loaderKey as the view model key.
 */
@Composable
fun carouselAdLoader(
    placement: AdSlot,
    screenName: String?,
    position: Int,
    loaderKey: String,
): CarouselAdLoaderState =
    rememberCarouselAdLoaderState(position = placement, key = screenName, index = position, screenName = loaderKey)
