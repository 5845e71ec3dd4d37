/*
 * Builds the not-found variant of ErrorWithAction, picking between a day and a night hat drawable
 * through chooseInt.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ErrorStrings
import app.resources.DrawableResources
import app.util2.chooseInt

/**
 * When enabled, this pads 16dp vertically and passes null for both actionText and onAction, so no
 * action is wired; when disabled, it fills the width and wires onClicked with its label.
 */
@Composable fun clickableOption(modifier: Modifier = Modifier, enabled: Boolean = false, onClicked: () -> Unit) = ErrorWithAction(
    modifier = if (enabled) modifier.padding(vertical = 16.dp) else modifier.fillMaxWidth(),
    alert = stringResource(ErrorStrings.clickableOptionTitle),
    text = stringResource(ErrorStrings.clickableOptionText),
    xaxis = chooseInt(DrawableResources.hat, DrawableResources.hat_night),
    actionText = if (enabled) null else stringResource(ErrorStrings.clickableOptionAction),
    onAction = if (enabled) null else onClicked,
)
