/*
 * Adds the main promo banner as one lazy-list item, with a medium spacer above and a big spacer
 * below. The item is added only when a config is present and marked active, and a click reports
 * the banner's id to the caller.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.banners.BannerImage
import app.config2.MainBanner2Config
import ui2.AppTheme

fun LazyListScope.addBanner(
    mainBanner: MainBanner2Config?,
    onBannerClick: (String) -> Unit
) {
    if (mainBanner != null && mainBanner.isActive) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceMid))
            // The click lambda is remembered on both the callback and the config, so
            // recompositions reuse one instance until either of them changes.
            BannerImage(
                modifier = Modifier.padding(horizontal = AppTheme.sizes.screenPadding),
                banner = mainBanner,
                onBannerClick = remember(onBannerClick, mainBanner) {
                    { notifyBannerClick(onBannerClick, mainBanner) }
                }
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceBig))
        }
    }
}

private fun notifyBannerClick(onBannerClick: (String) -> Unit, banner: MainBanner2Config) {
    onBannerClick(banner.id)
}
