package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import app.dispatch6.ProfilePrivateAction
import app.food2.AppBar
import app.tooltip.TooltipState
import app.tooltip.tooltip
import icons.AppIcons
import ru.x5.food.R as AppR

/**
 * The private profile's app bar: back (OnBackClicked) and, once the signed-in user's profile has
 * loaded ([userFreeSpace]), the personal-data action (OnPersonalDataClicked) and the share action
 * (OnShareClicked). The share action carries the sharing tip (TipType.SHARING) while
 * [isTooltipShown]: showing it sends OnTooltipShown, closing it sends OnTooltipDismissed.
 */
@Composable
fun ProfilePrivateTopAppBar(
    onEvent: (ProfilePrivateAction) -> Unit,
    userFreeSpace: Boolean,
    isTooltipShown: Boolean,
    tooltipState: TooltipState,
) {
    AppBar(
        title = stringResource(AppR.string.profile_title),
        onBack = { onEvent(ProfilePrivateAction.OnBackClicked) },
    ) {
        if (userFreeSpace) {
            IconButton(
                modifier = Modifier.testTag("ProfilePrivatePersonalData"),
                onClick = { onEvent(ProfilePrivateAction.OnPersonalDataClicked) },
            ) {
                Image(
                    painter = painterResource(AppIcons.person),
                    contentDescription = stringResource(AppR.string.profile_personal_data_title),
                    colorFilter = ColorFilter.tint(AppTheme.colors.appBarIcon),
                )
            }
            // Modifier.tooltip pushes its data once, so the share action is re-keyed on the tip flag
            // (it may turn on after the profile has loaded).
            key(isTooltipShown) {
            IconButton(
                modifier = Modifier
                    .testTag("ProfilePrivateShare")
                    .tooltip(
                        state = tooltipState,
                        subtitle = stringResource(AppR.string.profile_private_share_tooltip),
                        tooltipDismissIconResource = AppIcons.tooltipIcon,
                        tintDismissIconResource = AppTheme.colors.textInverse,
                        tooltipShouldShow = isTooltipShown,
                    ),
                onClick = { onEvent(ProfilePrivateAction.OnShareClicked) },
            ) {
                Icon(Icons.Filled.Share, contentDescription = stringResource(AppR.string.share), tint = AppTheme.colors.appBarIcon)
            }
            }
        }
    }
    if (userFreeSpace && isTooltipShown) {
        // The tip is reported once when it shows, and dismissed when the user closes it.
        var wasVisible by remember { mutableStateOf(false) }
        LaunchedEffect(tooltipState) {
            snapshotFlow { tooltipState.isVisible }.collect { visible ->
                if (visible && !wasVisible) onEvent(ProfilePrivateAction.OnTooltipShown)
                if (!visible && wasVisible) onEvent(ProfilePrivateAction.OnTooltipDismissed)
                wasVisible = visible
            }
        }
    }
}
