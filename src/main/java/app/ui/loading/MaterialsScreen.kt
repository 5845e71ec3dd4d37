/*
 * Lays out the subscriptions feed as a full-size column: a shadowed bar with a filter chip on top,
 * and under it either a loading placeholder or the materials list. Every interaction is turned
 * into a SubscriptionsFeedAction and passed to onViewEvent. Apart from the list's scroll position,
 * the composable keeps no state of its own and draws only what the given state holds.
 */
package app.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dispatch7.SubscriptionsFeedAction
import app.dispatch7.SubscriptionsFeedState
import app.materials4.MaterialTypeFilterRadioButton
import app.materials.list.MaterialsColumn
import app.chip.FilterChip
import app.ui.modifier.appShadow
import ui2.AppTheme

/**
 * Subscriptions feed: a filter bar on top and the materials list or a placeholder below.
 */
@Composable
fun MaterialsSheetContent(
    state: SubscriptionsFeedState,
    onViewEvent: (SubscriptionsFeedAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .appShadow(AppTheme.shadows.small)
                .background(AppTheme.colors.backgroundCard),
        ) {
            // The chip shows as selected whenever any material type other than AllFilter is
            // chosen. A click only reports OnFiltersClick; it does not change the filter itself.
            FilterChip(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("FiltersMaterialType"),
                onClick = {
                    onViewEvent(SubscriptionsFeedAction.OnFiltersClick)
                },
                selected = state.materialType != MaterialTypeFilterRadioButton.AllFilter,
            )
        }

        // The placeholder appears whenever the list is empty, including when loading has finished
        // with no materials.
        if (state.materials.isEmpty()) {
            MaterialsLoadingPlaceholder()
        } else {
            // This is remembered only inside this branch. When the list becomes empty and the
            // placeholder takes its place, the scroll position is forgotten, so the list starts at
            // the top again when it returns.
            val listState = rememberLazyListState()
            // Several callbacks drop arguments. OnMaterialTypeClick keeps only the type,
            // OnMaterialActionClick drops the third value, and author subscribe clicks do nothing.
            MaterialsColumn(
                materials = state.materials,
                onMaterialClick = { id, type ->
                    onViewEvent(SubscriptionsFeedAction.OnMaterialClick(id, type))
                },
                onRetry = {
                    onViewEvent(SubscriptionsFeedAction.OnRetry)
                },
                onMaterialTypeClick = { type, _ ->
                    onViewEvent(SubscriptionsFeedAction.OnMaterialTypeClick(type))
                },
                listState = listState,
                headerContent = {
                    item {
                        // The gap is the list's first lazy item, not fixed padding, so it scrolls
                        // away together with the content.
                        Spacer(Modifier.height(12.dp))
                    }
                },
                onMaterialShow = { id, position, materialType ->
                    onViewEvent(SubscriptionsFeedAction.OnMaterialShow(id, position, materialType))
                },
                footerContent = null,
                onAuthorSubscribeClick = { _, _, _ -> },
                onAuthorClick = { author, id, materialType ->
                    onViewEvent(SubscriptionsFeedAction.OnAuthorClick(author, id, materialType))
                },
                showAuthor = false,
                showMaterialType = true,
                onMaterialActionClick = { id, type, _ ->
                    onViewEvent(SubscriptionsFeedAction.OnMaterialActionClick(id, type))
                },
            )
        }
    }
}
