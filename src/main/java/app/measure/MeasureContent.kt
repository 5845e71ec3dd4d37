/*
 * Shows a searchable list of ingredient measures and reports the user's choice through a callback.
 * The search text lives in one remembered state: the search bar writes to it, and the filter reads
 * it on each recomposition. Entries are kept when their label contains the query, ignoring case.
 * When nothing matches, an error view offers an action that resets the query. Otherwise a lazy
 * list draws one clickable row per match. The search bar's leading click reports null instead of a
 * measure.
 */
package app.measure

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.core3.emptyTextFieldValue
import resources.Strings
import testing.withTestTag
import app.components.ErrorWithAction as AppErrorContent
import app.ui.components3.StyledText as styledText
import app.ui.ingredient.IngredientMeasure
import uikit.screenPadding
import ui2.AppTheme
import app.food2.SearchBarWithDefaults as BottomSheetInput

@Composable
fun MeasureListContent(onMeasureCLick: (IngredientMeasure?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().screenPadding(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // remember keeps the query across recompositions; without it every recomposition would
        // create a fresh state and lose the typed text.
        val valueState = remember { mutableStateOf(emptyTextFieldValue()) }
        BottomSheetInput(
            label = androidx.compose.ui.res.stringResource(Strings.searchHint),
            query = valueState.value,
            onQueryChange = { query -> selectMeasure(valueState, query) },
            onLeadingClick = { invokeClickCallback(onMeasureCLick) }
        )
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // Filtering runs inside composition and reads valueState, so each keystroke recomposes
            // and refilters; for example, a query "Cu" keeps a label containing "cup" because the
            // match ignores case.
            val measureValueFiltered = IngredientMeasure.entries.filter { measure ->
                measure.label.contains(valueState.value.text, true)
            }
            if (measureValueFiltered.isEmpty()) {
                // no measure matches the query
                AppErrorContent(
                    text = androidx.compose.ui.res.stringResource(Strings.emptyStateMessage),
                    actionText = androidx.compose.ui.res.stringResource(Strings.emptyStateAction),
                    onAction = { clearSelectedMeasure(valueState) }
                )
            } else {
                LazyColumn(
                    modifier = Modifier.withTestTag("List").align(androidx.compose.ui.Alignment.TopCenter)
                ) {
                    // The LazyColumn receiver is passed explicitly so the helper can add items
                    // outside the builder lambda.
                    buildMeasureList(measureValueFiltered, onMeasureCLick, this)
                }
            }
        }
    }
}

private fun selectMeasure(selected: MutableState<TextFieldValue>, value: TextFieldValue) {
    selected.value = value
}

private fun clearSelectedMeasure(selected: MutableState<TextFieldValue>) {
    selected.value = emptyTextFieldValue()
}

private fun invokeClickCallback(onMeasureClick: (IngredientMeasure?) -> Unit) {
    onMeasureClick.invoke(null)
}

private fun buildMeasureList(
    list: List<IngredientMeasure>,
    onMeasureClick: (IngredientMeasure?) -> Unit,
    lazyScope: LazyListScope
) {
    // No key is given, so rows are identified by position; each row invokes the callback with its
    // own measure.
    lazyScope.items(list) { measureItem ->
        Box(
            modifier = Modifier.fillMaxWidth().clickable { onMeasureClick.invoke(measureItem) }.withTestTag(
                "Item"
            ),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // The top padding separates consecutive rows, since the items have no other spacing.
            styledText(Modifier.padding(top = 16.dp), measureItem.label, AppTheme.typography.body)
        }
    }
}
