package app.search2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * Search header: a back button and the search field. Every query change goes to onSubmit (the
 * store search debounces it); focusState lets the screen focus the field when it opens.
 */
@Composable
fun SearchBarContent(
    query: TextFieldValue,
    placeholder: String,
    onSubmit: (TextFieldValue) -> Unit,
    onBack: () -> Unit,
    focusState: FocusRequester,
    modifier: Modifier?,
) {
    Row(
        modifier = (modifier ?: Modifier).padding(end = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        SearchBar(
            modifier = Modifier.weight(1f),
            query = query,
            onQueryChange = onSubmit,
            placeHolder = placeholder,
            focusRequester = focusState,
        )
    }
}
