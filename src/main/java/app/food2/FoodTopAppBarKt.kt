package app.food2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.core3.emptyTextFieldValue
import app.search2.SearchBar as SearchInput
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.clip
import ui2.AppTheme

/**
 * Icon button shown in the actions slot of the top app bar.
 */
@Composable
private fun ActionButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

/**
 * Column with an [AppBar], a search input below it and the given [content].
 *
 * The navigation icon of the top bar is shown only while [enabled] is false; the
 * action button is shown only while [expanded] is true.
 */
@Composable
fun SearchBarWithDefaults(
    modifier: Modifier = Modifier,
    query: TextFieldValue,
    label: String = "",
    placeholder: String = "",
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit = {},
    expanded: Boolean = false,
    onExpandedChange: () -> Unit = {},
    enabled: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {},
    onLeadingClick: () -> Unit = {},
    onTrailingClick: () -> Unit = { onQueryChange(emptyTextFieldValue()) },
    eventSource: FocusRequester = remember { FocusRequester() },
    autofocus: Boolean = true,
    color: Color = AppTheme.colors.background,
    onSearchTriggered: (Boolean) -> Unit = {},
    shape: Shape = AppTheme.shapes.searchBar,
    active: Boolean = false,
    onClear: () -> Unit = {},
) {
    // Modifiers apply in order, so the background is added after clip(shape); swapping the
    // two changes which one wraps the other.
    Column(
        modifier = modifier
            .clip(shape)
            .background(color),
    ) {
        // The navigation icon is inverted from enabled: it shows only while enabled is false.
        AppBar(
            title = label,
            hideBackButton = enabled,
            onBack = onLeadingClick,
            backIconColorFilter = ColorFilter.tint(AppTheme.colors.icon),
        ) {
            // The close action exists only while expanded; its click calls onExpandedChange with
            // no argument, so the caller decides the new state.
            if (expanded) {
                ActionButtonContent(
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                    onClick = onExpandedChange,
                )
            }
        }
        // Arguments are positional, so their order must match SearchInput's parameter order. By
        // default, onTrailingClick replaces the query with emptyTextFieldValue().
        SearchInput(
            Modifier.padding(start = 16.dp, end = 16.dp),
            query,
            onQueryChange,
            placeholder,
            onSearchTriggered,
            onSearch,
            eventSource,
            onTrailingClick,
            autofocus,
            active,
            onClear,
        )
        // Caller content goes below the search input.
        content()
    }
}
