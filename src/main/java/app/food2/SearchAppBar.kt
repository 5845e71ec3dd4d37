package app.food2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.search2.SearchBar

/**
 * A screen's top bar with a search field (the search results'): the app bar with [title] (back
 * button while [showBackButton]) over the search field ([hint], [value], [onSearch] on the IME
 * action, focus reported to [onFocusChanged], focused through [focusRequester]); the field takes
 * the focus - and the keyboard - on its own while [keyboardShown], then reports it with
 * [onKeyboardShown]. [trailingContent] follows the field.
 */
@Composable
fun SearchAppBar(
    value: TextFieldValue,
    title: String,
    hint: String,
    onValueChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    trailingContent: (@Composable () -> Unit)?,
    keyboardShown: Boolean,
    onKeyboardShown: () -> Unit,
) {
    Column {
        AppBar(title = title, hideBackButton = !showBackButton, onBack = onBackClick)
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SearchBar(
                modifier = Modifier.weight(1f),
                query = value,
                onQueryChange = onValueChange,
                placeHolder = hint,
                onFocusChange = onFocusChanged,
                onSearch = onSearch,
                focusRequester = focusRequester,
                autoFocus = keyboardShown,
                onAutoFocus = onKeyboardShown,
            )
            trailingContent?.invoke()
        }
    }
}
