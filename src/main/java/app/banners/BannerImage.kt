package app.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import app.config2.Banner
import app.imageloader2.AsyncImage
import ui2.AppTheme

/** Width to height of a banner picture (GUESS: no size is given anywhere in the tree). */
private const val BANNER_ASPECT_RATIO = 343f / 128f

/**
 * A remote-config banner (main or soft-update banner of the home feed): its picture, full width
 * with rounded corners; a tap calls onBannerClick.
 */
@Composable
fun BannerImage(
    modifier: Modifier = Modifier,
    banner: Banner,
    onBannerClick: () -> Unit,
) {
    AsyncImage(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(BANNER_ASPECT_RATIO)
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onBannerClick)
            .testTag("Banner"),
        url = banner.image,
        contentScale = ContentScale.Crop,
    )
}
