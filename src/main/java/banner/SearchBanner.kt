package banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banners.BannerImage
import app.config2.Banner

/**
 * The remote-config banner in the search results (search_banner_1): drawn as the home feed draws
 * its banners (BannerImage); a tap calls onClick.
 */
@Composable
fun SearchBanner(modifier: Modifier = Modifier, banner: Banner, onClick: () -> Unit) =
    BannerImage(modifier = modifier, banner = banner, onBannerClick = onClick)
