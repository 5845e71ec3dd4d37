package ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ad.banner.AdBanner
import ad.banner.AdSlot
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/*
 * A native ad slot inside a materials list (the search results): the slot's ad loaded for the
 * screen, with a placeholder while it loads.
 */

/** The ad of [slot] for [screenName] (ad.banner.AdBanner); [placeholder] shows while it loads. */
@Composable
fun NativeAd(
    modifier: Modifier = Modifier,
    slot: AdSlot,
    screenName: String,
    placeholder: @Composable () -> Unit = {},
) = AdBanner(modifier, slot, screenName, placeholder)

/**
 * The loading placeholder of a native ad: a rounded box with the "advertisement" caption, as the
 * ad banner's own placeholder (AdBannerComposeKt) draws it; the slot does not change it.
 */
@Composable
fun NativeAdPlaceholder(modifier: Modifier = Modifier, slot: AdSlot) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(98.dp)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.backgroundSecondary),
        contentAlignment = Alignment.Center,
    ) {
        StyledText(
            modifier = Modifier.padding(12.dp),
            text = stringResource(R.string.ad_placeholder),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}
