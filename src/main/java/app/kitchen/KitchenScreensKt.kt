/*
 * Renders a searchable kitchen picker: KitchenMain shows a search bar and, below it, one of four
 * views chosen by the state collected from store.flow. Those views are a spinner, an empty
 * message, the kitchen list, or an error. Each query edit goes to store.filter and then into the
 * local field state. Tapping a row or the bar's leading control ends the screen through popBack,
 * with the chosen kitchen or with null. KitchenList draws the rows, and the two retry actions
 * either reset the query or reload the store.
 */
package app.kitchen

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.components.ErrorWithAction
import app.core3.emptyTextFieldValue
import app.food2.SearchBarWithDefaults
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import app.kitchen2.NationalKitchen
import resources.Strings
import testing.withTestTag
import ui2.AppTheme
import app.ui.click.rememberClickAction
import uikit.screenPadding

/**
 * Draws one clickable, tagged row per kitchen in list order; an empty list gives a blank column,
 * because the empty case is shown by KitchenMain's Empty state instead.
 */
@Composable
fun KitchenList(list: ImmutableList<NationalKitchen>, onItemClicked: (NationalKitchen) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize().withTestTag("NationalKitchenList")) {
        items(list) { kitchen ->
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = rememberClickAction { onItemClicked.invoke(kitchen) }
                    )
                    .withTestTag("NationalKitchenListItem")
            ) {
                StyledText(
                    Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth().withTestTag("NationalKitchenListItemText"),
                    kitchen.title,
                    AppTheme.typography.body
                )
            }
            // A divider follows every row, including the last one.
            Divider()
        }
    }
}

@Composable
fun KitchenMain(store: KitchensStore, popBack: (NationalKitchen?) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().screenPadding().withTestTag("NationalKitchenMain")) {
        // Held with remember rather than saved state, so the typed query lasts only as long as
        // this composition.
        val searchState = remember { mutableStateOf<TextFieldValue>(emptyTextFieldValue()) }
        val searchHint = androidx.compose.ui.res.stringResource(Strings.searchHint)
        val searchText = searchState.value
        // The store is filtered with the new text before the field updates; the whole
        // TextFieldValue is stored so cursor and selection are kept.
        val onSearchChange: (TextFieldValue) -> Unit = {
            store.filter(it.text)
            searchState.value = it
        }
        // Null tells the caller that the screen closed without a kitchen being chosen.
        val onSearchClose: () -> Unit = { popBack.invoke(null) }
        SearchBarWithDefaults(query = searchText, label = searchHint, onQueryChange = onSearchChange, onLeadingClick = onSearchClose)
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Collecting the flow as state recomposes this box on every emission, and the branch
            // below follows the latest state.
            val uiState = store.flow.collectAsState().value
            when (uiState) {
                KitchenState.Loading -> {
                    CircularProgressIndicator(color = AppTheme.colors.primary)
                }
                KitchenState.Empty -> {
                    val emptyMessage = androidx.compose.ui.res.stringResource(Strings.emptyStateMessage)
                    val emptyAction = androidx.compose.ui.res.stringResource(Strings.emptyStateAction)
                    // Clears the search query so the full list is shown again
                    val onMessageClick: () -> Unit = {
                        searchState.value = emptyTextFieldValue()
                        store.filter("")
                    }
                    // The Empty state gets a message and an action label, while the Error state
                    // below gets an alert title instead.
                    ErrorWithAction(text = emptyMessage, actionText = emptyAction, onAction = onMessageClick)
                }
                is KitchenState.Content -> {
                    val ktlist = uiState.list
                    // Picking a row returns that kitchen through the same popBack that the search
                    // close uses.
                    KitchenList(list = ktlist, onItemClicked = { popBack.invoke(it) })
                }
                KitchenState.Error -> {
                    val errorTitle = androidx.compose.ui.res.stringResource(Strings.errorTitle)
                    val errorMessage = androidx.compose.ui.res.stringResource(Strings.errorMessage)
                    // Loads the kitchens again
                    val onErrorClick: () -> Unit = { store.load() }
                    ErrorWithAction(alert = errorTitle, text = errorMessage, onAction = onErrorClick)
                }
            }
        }
    }
}
