package app.food2

import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import icons.AppIcons

/**
 * A top-level screen's app bar (no back button) with one action on the right, as the profile tab
 * calls it: [showAction] draws the settings action, tinted with [actionColorFilter], that calls
 * [onActionClick].
 */
@Composable
fun AppBar(
    title: String,
    showAction: Boolean,
    onActionClick: () -> Unit,
    actionColorFilter: ColorFilter,
) = AppBar(title = title, hideBackButton = true) {
    if (showAction) {
        IconButton(onClick = onActionClick) {
            Image(painter = painterResource(AppIcons.settings), contentDescription = null, colorFilter = actionColorFilter)
        }
    }
}
