/*
 * Two composables draw a themed outlined text input. The lowercase one is stateless: it only
 * applies colors and the label and reports edits. The capitalised one binds that input to a form
 * TextField. It reads the field's text and errorState, writes accepted edits back to
 * field.text.value after a maxLength check, and shows the error message and a character counter
 * below. On focus it reports the input's last root position and scrolls the whole column into
 * view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ingredients.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe.form.TextField
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import kotlinx.coroutines.launch

/**
 * The field shows only the text it is given and keeps no state of its own, so an edit appears only
 * if the caller writes it back and passes the new text in.
 */
@Composable
fun verifiableTextField(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    text: String,
    label: String,
    onValueChange: (String) -> Unit = {},
    isError: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = 4,
    labelMaxLines: Int = Int.MAX_VALUE,
    labelMinLines: Int = 1,
) {
    // The focused label turns to the error color only when isError is set. Every container color
    // is transparent, so whatever is behind shows through in normal, focused and error states.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = AppTheme.colors.textPrimary,
        unfocusedBorderColor = AppTheme.colors.textSecondary,
        cursorColor = AppTheme.colors.accent,
        errorCursorColor = AppTheme.colors.error,
        errorLabelColor = AppTheme.colors.error,
        errorBorderColor = AppTheme.colors.error,
        unfocusedLabelColor = AppTheme.colors.textSecondary,
        focusedLabelColor = if (isError) AppTheme.colors.error else AppTheme.colors.textSecondary,
        unfocusedTextColor = AppTheme.colors.textPrimary,
        errorTextColor = AppTheme.colors.error,
        disabledTextColor = AppTheme.colors.textDisabled,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
    )
    OutlinedTextField(
        value = text,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        enabled = enabled,
        label = {
            AppText(
                modifier = labelModifier,
                text = label,
                style = AppTheme.typography.body,
                maxLines = labelMaxLines,
                color = AppTheme.colors.textSecondary,
                minLines = labelMinLines,
            )
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        maxLines = maxLines,
        colors = colors,
    )
}

/**
 * The field's text and error state are the only source of truth here; onFocused gets the input's
 * root position when the input gains focus.
 */
@Composable
fun VerifiableTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    counterModifier: Modifier = Modifier,
    field: TextField,
    label: String,
    maxLines: Int = 4,
    onFocused: (Offset) -> Unit = {},
) {
    // The requester is attached to the whole Column, not only the input, so bringing it into view
    // also reveals the error message and counter beneath.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend call, so it needs a scope tied to this composition to launch from
    // the focus callback.
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = modifier.bringIntoViewRequester(bringIntoViewRequester)) {
        val text = field.text.collectAsState()
        // A non-null error is a string resource id and marks the input as invalid; null means no
        // error is shown.
        val error = field.errorState.collectAsState().value
        // Last known position of the text field in the root, passed to onFocused when it gains focus
        var textFieldPosition by remember { mutableStateOf(Offset.Zero) }
        verifiableTextField(
            modifier = textFieldModifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    textFieldPosition = layoutCoordinates.positionInRoot()
                }
                .onFocusChanged {
                    // Only gaining focus triggers this. The position comes from the last
                    // onGloballyPositioned pass and stays Offset.Zero if focus arrives before the
                    // first layout.
                    if (it.isFocused) {
                        onFocused(textFieldPosition)
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            labelModifier = labelModifier,
            text = text.value,
            label = label,
            onValueChange = {
                // -1 means the field has no length limit
                if (field.maxLength == -1 || it.length <= field.maxLength) {
                    // Edits over the limit are dropped whole, not truncated. With maxLength 10,
                    // pasting into 8 characters to make 12 leaves the old 8 in place.
                    field.text.value = it
                }
            },
            isError = error != null,
            maxLines = maxLines,
        )
        // The Spacer's weight pushes the counter to the right edge whether or not an error message
        // is shown on the left.
        Row {
            if (error != null) {
                AppText(
                    modifier = Modifier.padding(top = 5.dp),
                    text = stringResource(error),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.error,
                )
            }
            Spacer(Modifier.weight(1f))
            // Only a positive limit shows the counter, so -1 hides it. A limit of 0 also hides it,
            // although the length check then accepts only empty text.
            if (field.maxLength > 0) {
                // The counter shows the current length over the limit, for example "7/20" when 7
                // characters are typed and maxLength is 20.
                AppText(
                    modifier = counterModifier.padding(top = 4.dp, end = 16.dp),
                    text = "${text.value.length}/${field.maxLength}",
                    style = AppTheme.typography.footnote,
                    color = AppTheme.colors.textTertiary,
                )
            }
        }
    }
}
