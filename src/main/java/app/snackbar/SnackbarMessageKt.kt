/*
 * Shows a full-width snackbar-colored surface holding a message and a fixed action link, whose
 * label comes from a string resource. Tapping the link calls `onAction`. There is no timer or
 * visibility state here, so the caller decides when to show it.
 */
package app.snackbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.buttons.TextLinkButton
import app.components.SnackbarSurface
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

@Composable
fun SnackbarMessage(
    modifier: Modifier = Modifier,
    text: String,
    onAction: () -> Unit = {},
) {
    // The caller's modifier comes first, then full width and a 16dp outer margin are added; the
    // inner spacing is set on the Row.
    SnackbarSurface(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        color = AppTheme.colors.snackbar,
        elevation = 4,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the text the width left after the button, so long text wraps
            // instead of pushing the button off.
            AppText(
                modifier = Modifier.weight(1f),
                text = text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.onSnackbar,
            )
            // Callers cannot change the label; only the click handler is passed in.
            TextLinkButton(
                modifier = Modifier.height(37.dp),
                text = stringResource(R.string.snackbar_action),
                textColor = AppTheme.colors.onSnackbar,
                pressedColor = AppTheme.colors.onSnackbar,
                onClick = { onAction() },
            )
        }
    }
}
