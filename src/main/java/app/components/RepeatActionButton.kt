/*
 * Builds the retry variant of ErrorWithAction that ActionStateBox uses for several failure types,
 * with a labeled action that calls onRepeatClicked.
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
 * Unlike the sibling builders, enabled has no default here, so every caller must pass it; true
 * gives 16dp vertical padding and false fills the width.
 */
@Composable fun repeatActionButton(modifier: Modifier = Modifier, enabled: Boolean, onRepeatClicked: () -> Unit) = ErrorWithAction(
    modifier = if (enabled) modifier.padding(vertical = 16.dp) else modifier.fillMaxWidth(),
    alert = stringResource(ErrorStrings.repeatActionTitle),
    text = stringResource(ErrorStrings.repeatActionText),
    xaxis = chooseInt(DrawableResources.homer, DrawableResources.homer_night),
    actionText = stringResource(ErrorStrings.repeatActionLabel),
    onAction = onRepeatClicked,
)
