package feature.marketing.ui

import advertiser.AdvertiserInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

/**
 * The advertiser sheet's loaded content: the material text of every advertiser the store loaded
 * (AdvertiserState.marketingItems holds the interactor's AdvertiserInfo list), 8dp apart.
 */
@Composable
internal fun MarketingContent(modifier: Modifier = Modifier, items: ImmutableList<*>) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items.filterIsInstance<AdvertiserInfo>().forEach {
            StyledText(
                text = it.materialText,
                style = AppTheme.typography.body,
                color = AppTheme.colors.onSurface,
            )
        }
    }
}

/** The advertiser sheet while it loads: an accent spinner in the middle of the sheet's width. */
@Composable
internal fun LoadingIndicatorContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.accent)
    }
}
