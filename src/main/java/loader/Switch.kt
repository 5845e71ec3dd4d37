package loader

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.AppTheme
import toggle.SwitchCore
import toggle.SwitchState

/**
 * A switch styled with the app colors; the thumb color follows the system dark theme.
 */
@Composable
fun Switch(
    checked: Boolean,
    state: SwitchState,
    modifier: Modifier = Modifier,
) {
    // Read from the system setting on each recomposition; the track color stays the same in both
    // modes.
    val thumbColor = if (isSystemInDarkTheme()) AppTheme.colors.switchOnDark else AppTheme.colors.switchOnLight
    SwitchCore(
        checked = checked,
        state = state,
        modifier = modifier,
        colors = thumbColor,
        trackColor = AppTheme.colors.switchTrack,
    )
}
