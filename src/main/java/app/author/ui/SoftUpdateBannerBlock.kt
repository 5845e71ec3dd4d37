/*
 * Adds the soft-update banner as one lazy-list item when a config is present and marked active,
 * spaced the same way as the main banner.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.banners.BannerImage
import app.config2.SoftUpdateBannerConfig
import ui2.AppTheme

fun LazyListScope.addSoftUpdateBanner(
    softUpdateBanner: SoftUpdateBannerConfig?,
    onSoftUpdateBannerClick: () -> Unit
) {
    if (softUpdateBanner != null && softUpdateBanner.isActive) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceMid))
            // Unlike the main banner, the click callback takes no id and is passed straight
            // through without remember, so the image receives the caller's own lambda.
            BannerImage(
                modifier = Modifier.padding(horizontal = AppTheme.sizes.screenPadding),
                banner = softUpdateBanner,
                onBannerClick = onSoftUpdateBannerClick
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceBig))
        }
    }
}
