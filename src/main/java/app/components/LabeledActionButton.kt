/*
 * Renders an ErrorWithAction whose body can carry an extra message, with the action always wired
 * to onButtonClicked and no drawable passed.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ErrorStrings

/**
 * A non-null text turns the body into the base labeledText string followed by
 * labeledTextWithMessage formatted with that text; enabled only switches between 16dp vertical
 * padding and full width.
 */
@Composable fun labeledButton(modifier: Modifier = Modifier, text: String?, enabled: Boolean = false, onButtonClicked: () -> Unit) = ErrorWithAction(
    modifier = if (enabled) modifier.padding(vertical = 16.dp) else modifier.fillMaxWidth(),
    alert = stringResource(ErrorStrings.labeledTitle),
    text = if (text == null) stringResource(ErrorStrings.labeledText) else stringResource(ErrorStrings.labeledText) + stringResource(ErrorStrings.labeledTextWithMessage, text),
    actionText = stringResource(ErrorStrings.labeledAction),
    onAction = onButtonClicked,
)
