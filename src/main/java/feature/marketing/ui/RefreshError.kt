/*
 * Renders a padded error block: a headline with the advertisers_error text and, when showRefresh
 * is set, a tappable retry label below it that calls clickRefresh.
 */
package feature.marketing.ui

import advertiser.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
internal fun RefreshErrorView(modifier: Modifier = Modifier, showRefresh: Boolean, clickRefresh: () -> Unit) {
    // The padding is chained after the caller's modifier, adding 16dp on each side and 32dp below
    // to whatever the caller supplies.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
    ) {
        StyledText(
            text = stringResource(R.string.advertisers_error),
            style = AppTheme.typography.headline,
        )
        if (showRefresh) {
            // Only the retry label is clickable, not the headline, so with showRefresh false the
            // view offers no way to retry and clickRefresh is never called.
            StyledText(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { clickRefresh() },
                text = stringResource(R.string.advertisers_repeat),
                style = AppTheme.typography.button,
                color = AppTheme.colors.primary,
            )
        }
    }
}
