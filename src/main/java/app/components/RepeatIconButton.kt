/*
 * Builds a retry prompt as an ErrorWithAction with an arrow drawable that chooseInt picks from a
 * day and a night resource.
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
 * No actionText is passed, so the label falls to ErrorWithAction's default while onRepeatClicked
 * stays wired; enabled only toggles 16dp vertical padding against full width.
 */
@Composable fun repeatIconButton(modifier: Modifier = Modifier, enabled: Boolean = false, onRepeatClicked: () -> Unit) = ErrorWithAction(
    modifier = if (enabled) modifier.padding(vertical = 16.dp) else modifier.fillMaxWidth(),
    alert = stringResource(ErrorStrings.repeatIconTitle),
    text = stringResource(ErrorStrings.repeatIconText),
    xaxis = chooseInt(DrawableResources.cmd_arrow, DrawableResources.cmd_arrow_night),
    onAction = onRepeatClicked,
)
