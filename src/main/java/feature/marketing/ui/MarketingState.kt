/*
 * Shows an advertiser holder's status as text. An authorized holder gets a single message chosen
 * by its premium flag, while an unauthorized one gets a column listing every advertiser's token.
 */
package feature.marketing.ui

import advertiser.AdvertisersInfoHolder
import advertiser.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
internal fun MarketingState(modifier: Modifier = Modifier, marketingState: AdvertisersInfoHolder) {
    if (marketingState.isAuthorized) {
        // An authorized holder that is not premium sees the advertisers_error string, the same
        // text RefreshErrorView uses as its heading.
        StyledText(
            modifier = modifier,
            text = if (marketingState.isPremium) stringResource(R.string.advertisers_authorized_premium) else stringResource(R.string.advertisers_error),
            style = AppTheme.typography.body,
            color = AppTheme.colors.onSurface,
        )
    } else {
        // Tokens stack vertically with 8dp between them, and an empty advertisersInfo list yields
        // an empty column.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            marketingState.advertisersInfo.forEach {
                // A null token renders as an empty line but still takes its 8dp gap.
                val text = it.token.orEmpty()
                StyledText(
                    text = text,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.onSurface,
                )
            }
        }
    }
}
