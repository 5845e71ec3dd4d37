/*
 * Picks what the advertiser bottom sheet shows from an AdvertiserState: a loading indicator, an
 * error view with a retry link, or the marketing items, all inside a full-width, start-aligned
 * sheet.
 */
package feature.marketing.ui

import marketing.advertiser.AdvertiserState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bottomsheet.BottomSheetView

@Composable
internal fun BottomSheetContent(state: AdvertiserState, clickRefresh: () -> Unit) {
    BottomSheetView(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Branch order matters: if isLoading and isError are both true, the loader wins, and items
        // show only when neither flag is set.
        when {
            state.isLoading -> LoadingIndicatorContent()
            state.isError -> RefreshErrorView(
                showRefresh = true,
                clickRefresh = clickRefresh,
            )
            else -> MarketingContent(items = state.marketingItems)
        }
    }
}
