/*
 * Draws a fixed-height cover header with a remote image cropped to fill its full width and height.
 * A placeholder is centered in the box for the image slot. When the cover reports itself as
 * marketing, a clickable badge is overlaid in the top end corner and forwards taps to the caller.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.article.ImageCover
import image.RemoteImage
import marketing.MarketingBadge
import testing.withTestTag

/**
 * Converted to dp on use, so the header is always 276 dp tall whatever the image's aspect ratio;
 * Crop trims the image to fit that box.
 */
private const val HEADER_HEIGHT = 276F

@Composable
fun marketingHeader(modifier: Modifier, cover: ImageCover?, onMarketingClick: () -> Unit) {
    Box(modifier = modifier.height(HEADER_HEIGHT.dp)) {
        RemoteImage(
            modifier = Modifier
                .withTestTag("MaterialHeaderImage")
                .fillMaxHeight()
                .fillMaxWidth(),
            url = cover?.url,
            contentScale = ContentScale.Crop,
            placeholder = { HeaderImagePlaceholder(modifier = Modifier.align(Alignment.Center)) },
        )
        // Marketing badge in the top end corner
        if (cover?.isMarketing() == true)
            MarketingBadge(onClick = onMarketingClick, modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp))
    }
}
