/*
 * Wraps the material TextField so callers pass the hint as a plain String while the text and
 * cursor stay hoisted in TextFieldValue.
 */
package app.ui.textfield

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Text input with a placeholder shown while the field is empty.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    singleLine: Boolean = false,
) {
    // The placeholder slot is always filled, so the default empty hint still draws an empty Text
    // while the field is empty.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(placeholder) },
        singleLine = singleLine,
    )
}
