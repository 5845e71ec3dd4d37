/*
 * Shows a searchable list of one filter group's options. Typing in the search bar filters the
 * options by title prefix on each recomposition. When nothing matches, a reset action clears the
 * query. Tapping a row reports that option through the callback, and the bar's leading action goes
 * back.
 */
package app.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import app.ui.click.rememberClickAction as rememberAction
import app.common.R as CommonR
import app.components.ErrorWithAction
import app.filter.R
import app.search.FilterGroup
import app.search.FilterOption
import app.food2.SearchBarWithDefaults
import app.core3.emptyTextFieldValue
import ui2.AppTheme
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Экран группы фильтров с поиском по названию опции.
 * [onItemClicked] вызывается при выборе опции из списка.
 * [onBackClicked] передаётся в строку поиска как действие «назад».
 */
@Composable
fun filterGroupScreen(
    filterGroup: FilterGroup,
    onItemClicked: (FilterOption) -> Unit,
    onBackClicked: () -> Unit
) {
    // imePadding keeps the list and the empty-state message above the on-screen keyboard.
    Column(
        modifier = Modifier.fillMaxSize().imePadding(),
        horizontalAlignment = Alignment.Start
    ) {
        // Held with remember, so the query survives recomposition but not a configuration change.
        // It starts empty, which shows every option.
        val query = remember { mutableStateOf(emptyTextFieldValue()) }

        SearchBarWithDefaults(
            query = query.value,
            placeholder = stringResource(R.string.filter_search_hint),
            onQueryChange = { query.value = it },
            onLeadingClick = onBackClicked
        )
        // Matches case-insensitively on the start of the title only. A query of "ch" keeps
        // "Cheese" but drops "Rich", and an empty query keeps every option. The filter is
        // recomputed on each recomposition that reads the query.
        val filteredItems = filterGroup.options.filter {
            it.title.startsWith(query.value.text, ignoreCase = true)
        }.toImmutableList()
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
        ) {
            // Resetting makes the query empty, which matches every option again; the message stays
            // only if the group has no options at all.
            if (filteredItems.isEmpty()) {
                // nothing matches the query: offer to clear it
                ErrorWithAction(
                    alert = stringResource(CommonR.string.search_empty_title),
                    actionText = stringResource(CommonR.string.search_reset),
                    onAction = { query.value = emptyTextFieldValue() }
                )
            } else {
                filterItemList(
                    filteredItems,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}

/**
 * Rows are addressed by position in the list, so a row's slot holds whatever option is at that
 * index after filtering.
 */
@Composable
fun filterItemList(
    list: ImmutableList<out FilterOption>,
    onItemClicked: (FilterOption) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(
            count = list.size,
            contentType = { list[it]?.let { null } },
        ) { index ->
            val item = list[index]
            // Remembered per row slot, so the ripple state stays with a row across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    // making row selectable
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = rememberAction(
                            remember(onItemClicked, item) {
                                { onItemClicked(item) }
                            }
                        )
                    )
            ) {
                StyledText(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
                    text = item.title,
                    style = AppTheme.typography.body,
                )
            }
            // Drawn after every row, including the last one.
            Divider()
        }
    }
}
