/*
 * Renders a single-line search field inside a Box and passes every argument of the public
 * SearchBar through to a private text field. The caller owns the query value, and the field
 * reports edits, focus changes and the Go key back through callbacks. One FocusRequester is shared
 * by auto-focus, the field and the clear button, so the button can put focus back on the field
 * after clearing. The clear button is shown only while the query has text.
 */
package app.search2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.AppIcons
import strings.UiStrings
import testing.withTestTag as testTagged
import app.ui.components3.StyledText as AppText
import app.core3.emptyTextFieldValue
import ui2.AppTheme

/**
 * The default FocusRequester is remembered, so the same requester is kept across recompositions.
 * The default onClear sends emptyTextFieldValue() through onQueryChange, so clearing follows the
 * normal edit path. Setting enabled to false turns off both the field and the clear button.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    placeHolder: String,
    onFocusChange: (Boolean) -> Unit = {},
    onSearch: () -> Unit = {},
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClear: () -> Unit = { onQueryChange(emptyTextFieldValue()) },
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    onAutoFocus: () -> Unit = {},
) {
    // The Box provides the BoxScope receiver that SearchTextField needs, which is what makes the
    // align call on the clear button's modifier resolve.
    Box(modifier = modifier) {
        SearchTextField(
            modifier = Modifier.testTagged("SearchBar"),
            onFocusChange = onFocusChange,
            focusRequester = focusRequester,
            placeHolder = placeHolder,
            query = query,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onClear = onClear,
            enabled = enabled,
            autoFocus = autoFocus,
            onAutoFocus = onAutoFocus,
        )
    }
}

@Composable
private fun BoxScope.SearchTextField(
    modifier: Modifier,
    onFocusChange: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    placeHolder: String,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    enabled: Boolean = true,
    autoFocus: Boolean,
    onAutoFocus: () -> Unit,
) {
    // The focus manager is read once per composition and then captured by both the Go action and
    // the clear button's click handler.
    val focusManager = LocalFocusManager.current

    // Moves focus into the field once when auto focus is requested
    LaunchedEffect(autoFocus) {
        // The effect restarts only when autoFocus changes value. Going from true to false and back
        // to true requests focus again, but recompositions that keep it true do not. onAutoFocus
        // runs after the request is made.
        if (autoFocus) {
            focusRequester.requestFocus()
            onAutoFocus()
        }
    }

    // All three indicator colours are transparent, so no underline is drawn in any state. The Go
    // key first clears focus and then calls onSearch.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { onFocusChange(it.isFocused) }
            .focusRequester(focusRequester),
        enabled = enabled,
        textStyle = AppTheme.typography.body,
        placeholder = {
            AppText(
                text = placeHolder,
                style = AppTheme.typography.body,
                maxLines = 1,
                color = AppTheme.colors.textPlaceholder,
                overflow = TextOverflow.Ellipsis,
            )
        },
        trailingIcon = {
            if (query.text.isNotEmpty()) {
                // The query text decides whether the button is shown. For example, a query of "a"
                // shows it, and deleting that character hides it on the next recomposition.
                ClearButton(
                    modifier = Modifier.testTagged("SearchBarClearBtn").align(Alignment.Center),
                    focusManager = focusManager,
                    onClear = onClear,
                    focusRequester = focusRequester,
                    enabled = enabled,
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(
            onGo = {
                focusManager.clearFocus()
                onSearch()
            }
        ),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(12),
        colors = TextFieldDefaults.textFieldColors(
            textColor = AppTheme.colors.textPrimary,
            backgroundColor = AppTheme.colors.fieldBackground,
            cursorColor = AppTheme.colors.textPrimary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * On click, focus is cleared, onClear runs, and then focus is requested again on the shared
 * requester. This leaves the user in the now empty field. If enabled is false, the click is
 * ignored.
 */
@Composable
private fun ClearButton(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    onClear: () -> Unit,
    focusRequester: FocusRequester,
    enabled: Boolean = true,
) {
    IconButton(
        onClick = {
            focusManager.clearFocus()
            onClear()
            focusRequester.requestFocus()
        },
        enabled = enabled,
    ) {
        // The modifier passed in, which carries the test tag and the alignment, is applied to the
        // 24dp image and not to the IconButton. The icon is tinted with the theme's icon colour
        // and takes its content description from a string resource.
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.clear),
            contentDescription = androidx.compose.ui.res.stringResource(UiStrings.clearSearch),
            modifier = modifier.size(24.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
        )
    }
}
