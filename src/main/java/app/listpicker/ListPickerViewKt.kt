/*
 * Renders a search-driven picker: a search bar on top and, below it, one of a spinner, an error
 * view, an empty-result message or the item list, chosen from ListPickerState. Every user action
 * becomes a ListPickerEvent passed to viewEvent, so the view keeps no data of its own beyond a
 * focus requester and per-row interaction sources. PickerList lists the items and may add a
 * trailing loader whose composition asks for the next page.
 */
package app.listpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.click.rememberClickAction as rememberAction
import app.components.actionStateContent
import app.components.ErrorWithAction
import app.food2.SearchBarWithDefaults as SearchBarImpl
import app.core3.emptyTextFieldValue
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

@Composable
fun ListPickerView(
    state: ListPickerState,
    viewEvent: (ListPickerEvent) -> Unit,
    loadMoreEnabled: Boolean = true,
    title: String = stringResource(R.string.pick_item_title),
    onBackClick: () -> Unit,
    onMain: () -> Unit,
) {
    // The requester is handed to the search bar and focused once, because LaunchedEffect keyed on
    // Unit runs only when this composable first enters composition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        SearchBarImpl(
            query = state.query,
            label = title,
            onQueryChange = { viewEvent(ListPickerEvent.QueryChanged(it)) },
            onLeadingClick = onBackClick,
            eventSource = focusRequester,
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            // Branch order sets priority: loading beats error, and error beats an empty list, so a
            // state with loading true and a non-null error shows only the spinner.
            when {
                state.loading -> {
                    CircularProgressIndicator(
                        color = AppTheme.colors.accent
                    )
                }

                state.error != null -> {
                    // The reload action here and the retry action below both send QueryChanged
                    // with an empty text value, so recovery works by clearing the search rather
                    // than by a separate reload event.
                    state.error?.actionStateContent(
                        onMain = onMain,
                        onReload = {
                            viewEvent(ListPickerEvent.QueryChanged(emptyTextFieldValue()))
                        }
                    )
                }

                // Reached only when not loading and error is null, so an empty list here means the
                // query matched nothing.
                state.items.isEmpty() -> {
                    ErrorWithAction(
                        alert = stringResource(id = R.string.no_matched_item),
                        actionText = stringResource(R.string.retry_action),
                        onAction = {
                            viewEvent(ListPickerEvent.QueryChanged(emptyTextFieldValue()))
                        }
                    )
                }

                else -> {
                    // PickerList is called only with a non-empty list, because the empty case is
                    // handled above.
                    PickerList(
                        state = state,
                        viewEvent = viewEvent,
                        loadMore = loadMoreEnabled
                    )
                }
            }
        }
    }
}

@Composable
private fun PickerList(
    modifier: Modifier = Modifier,
    state: ListPickerState,
    viewEvent: (ListPickerEvent) -> Unit,
    loadMore: Boolean
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag("List")
    ) {
        // Each row remembers its own interaction source inside the item scope, and its click sends
        // ItemSelected carrying that row's item.
        items(state.items) { item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = rememberAction {
                            viewEvent(ListPickerEvent.ItemSelected(item))
                        }
                    )
            ) {
                Column {
                    styledText(
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .testTag("Item"),
                        item.title,
                        AppTheme.typography.body
                    )
                    Divider()
                }
            }
        }

        // The loader row appears only if the list is non-empty, the page state allows more and the
        // caller left loadMoreEnabled true; turning off any one of these stops further page
        // requests from this view.
        if (state.items.isNotEmpty() &&
            state.pageState.canLoadMore &&
            loadMore
        ) {
            item {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(4.dp),
                        color = AppTheme.colors.accent
                    )
                }
                // Composing the trailing loader asks for the next page once for each page loaded.
                LaunchedEffect(state.pageState.page) {
                    // Because the effect is keyed on the page number, recomposing the loader while
                    // the page is unchanged sends no second Empty event; a new page value restarts
                    // it and sends one more.
                    viewEvent(ListPickerEvent.Empty)
                }
            }
        }
    }
}
